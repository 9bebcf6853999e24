/*
 * Carries version lists and switches that Gson parses from a remote config. The array getters
 * return the stored arrays directly, so callers share them with this object, and each array is
 * null when its key is missing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionConfig implements Serializable {
    @SerializedName("download_switch")
    private int downloadSwitch;
    /**
     * Read from the JSON key cid and exposed through getCId.
     */
    @SerializedName("cid")
    private int cId;
    @SerializedName("available_versions")
    private int[] availableVersions;
    @SerializedName("protect_versions")
    private int[] protectVersions;
    @SerializedName("non_organic_versions")
    private int[] nOrgVersions;
    @SerializedName("organic_versions")
    private int[] orgVersions;
    @SerializedName("organic_enable")
    private boolean orgEnable;
    @SerializedName("media_source")
    private String[] mediaSourceList;
    /**
     * The JSON key is spelled sheild_order, and Gson fills this field only under that exact key
     * string.
     */
    @SerializedName("sheild_order")
    private String[] sheildOrder;

    public int getDownloadSwitch() {
        return downloadSwitch;
    }

    public int[] getProtectVersions() {
        return protectVersions;
    }

    public int getCId() {
        return cId;
    }

    public String[] getMediaSourceList() {
        return mediaSourceList;
    }

    public int[] getOrgVersions() {
        return orgVersions;
    }

    public int[] getNOrgVersions() {
        return nOrgVersions;
    }
}
