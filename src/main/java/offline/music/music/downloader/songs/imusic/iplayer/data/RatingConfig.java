/*
 * Gson-mapped rating settings: an integer switch that counts as on only at 1, and a show-rate
 * flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingConfig implements Serializable {

    @SerializedName("ratings_switch")
    int ratingsSwitch;

    public boolean isRatingsOn() {
        // Any value other than 1 reads as off, including the default 0 when the key is missing.
        return ratingsSwitch == 1;
    }

    @SerializedName("show_rate")
    boolean showRate;

    public boolean isShowRate() {
        return showRate;
    }

    @Override
    public String toString() {
        return "Rate{" +
                "showRate=" + showRate +
                '}';
    }
}
