/*
 * Page of tracks from a paged response. nextHref holds the link to the next page, and hasNext is
 * true whenever that link is non-null, even when it is empty.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TrackCollection implements Serializable {
    @SerializedName("next_href")
    public String nextHref;

    @SerializedName("collection")
    public List<Track> collection;

    public boolean hasNext(){
        return nextHref != null;
    }
}
