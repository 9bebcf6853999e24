/*
 * Holds one ad's identifier and its AdMob unit id, filled from the JSON keys ad_id and admob_id
 * through Gson's SerializedName mapping.
 */
package offline.music.music.downloader.songs.imusic.iplayer.ads.admob;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdConfig implements Serializable {

    @SerializedName("ad_id")
    private String adId;

    @SerializedName("admob_id")
    private String admobId;

    public String getAdId() {
        return adId;
    }

    public String getAdmobId() {
        return admobId;
    }

}
