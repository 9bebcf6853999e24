/*
 * Adds a total count and a page count to the API response. Gson fills pageCount from either
 * "page_count" or "page_total".
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.android.business.network.model.ApiResponse;
import com.google.gson.annotations.SerializedName;

public class PagedResult<T> extends ApiResponse<T> {
    @SerializedName("count")
    private int count;

    @SerializedName(value = "page_count", alternate = "page_total")
    private int pageCount;

    public int getCount() {
        return count;
    }
}
