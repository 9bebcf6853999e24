package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a customized music list.
 */
public class CustomVideoData {
    @SerializedName("video_id")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
