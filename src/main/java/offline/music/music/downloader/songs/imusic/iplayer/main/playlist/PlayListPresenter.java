/*
 * Operations a playlist screen needs from its presenter: the underlying source, a song stream, a
 * loaded check and cleanup.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;

public interface PlayListPresenter {
    void clear();

    PlayListSource getSource();

    rx.Observable<List<Music>> getSongs();

    boolean isLoaded();
}
