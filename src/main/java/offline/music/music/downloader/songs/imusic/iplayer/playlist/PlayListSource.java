/*
 * Common contract for song sources: load songs as an Observable, read the loaded songs and the
 * playlist id, report whether loading is done, and clear.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public interface PlayListSource {
    void clear();

    boolean isLoaded();

    List<Music> getSongs();

    String getPlayListId();

    Observable<List<Music>> loadSongs();

    interface Callback {
        void onChanged(boolean bySource);
    }
}
