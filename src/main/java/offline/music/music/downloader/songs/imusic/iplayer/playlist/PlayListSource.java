package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import h.f_2;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

/**
 * Source of a playlist's songs. Implementations here may emit null from loadSongs when nothing is
 * found.
 */
public interface PlayListSource {
    void clear();

    boolean isLoaded();

    List<Music> getSongs();

    String getPlayListId();

    f_2<List<Music>> loadSongs();

    interface Callback {
        void onChanged(boolean bySource);
    }
}
