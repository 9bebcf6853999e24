/*
 * Gson target for a response whose collection key holds SoundCloud playlists; the public list is
 * null when that key is missing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayListCollection implements Serializable {
    @SerializedName("collection")
    public List<SoundCloudPlayList> collection;
}
