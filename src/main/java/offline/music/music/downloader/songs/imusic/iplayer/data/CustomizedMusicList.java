package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The videos of one music-taste class, as music/custom_song returns them.
 */
public class CustomizedMusicList {
    @SerializedName("videos")
    private ArrayList<CustomVideoData> videos;

    public ArrayList<CustomVideoData> getVideos() {
        return videos;
    }
}
