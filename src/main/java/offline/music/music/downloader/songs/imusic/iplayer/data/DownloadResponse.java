/*
 * Extends the ApiResponse wrapper with an extra down_data payload of type H, which getInAppConfig
 * returns alongside the inherited T data.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import java.io.Serializable;

import com.android.business.network.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

public class DownloadResponse<H extends Serializable, T extends Serializable> extends ApiResponse<T> {

    @SerializedName("down_data")
    private H downData;

    public H getInAppConfig() {
        return downData;
    }
}
