/*
 * Holds an update-check response that Gson parses: version thresholds, a message text, a path
 * string and two string lists. Each value is read through a getter and none has a setter. Fields
 * keep their Java defaults (0 or null) when their JSON keys are absent.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppUpdateInfo implements Serializable {

    @SerializedName("path")
    private String path;

    @SerializedName("content")
    private String content;

    @SerializedName("force_version")
    private int forceVersion;

    @SerializedName("latest_version")
    private int latestVersion;

    @SerializedName("mild_version")
    private int mildVersion;
    
    @SerializedName("youtube_data_api")
    private List<String> youtubeDataApis;

    @SerializedName("allowed_packages")
    private List<String> allowedPackages;

    public List<String> getYoutubeDataApis() {
        return youtubeDataApis;
    }

    public List<String> getAllowedPackages() {
        return allowedPackages;
    }

    /**
     * Returns the value of the JSON key path under the name getPackageName.
     */
    public String getPackageName() {
        return path;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    /**
     * Exposes the latest_version key.
     */
    public int getLastVersion() {
        return latestVersion;
    }

    public int getMildVersion() {
        return mildVersion;
    }

}
