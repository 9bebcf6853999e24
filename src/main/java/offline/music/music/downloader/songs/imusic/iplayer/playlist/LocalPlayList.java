/*
 * Serves the default local song list, keyed by the source string, which is also its playlist id.
 * loadSongs defers to MusicLibrary and clears hasMore on completion, and a null source yields a
 * single null emission.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

/**
 * the default playing list
 *
 */

public class LocalPlayList extends AbstractMusicList<String> {
    public LocalPlayList(String source) {
        super(source);
    }

    @Override
    public boolean isLoaded() {
        // Reports hasMore as it stands; the completion step in loadSongs clears it.
        return hasMore;
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        if (source == null) {
            return Observable.just(null);
        }

        // Songs are read under this list's id, the one getPlayListId reports.
        return MusicLibrary
                .getLocalMusicList(source)
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        LocalPlayList.this.hasMore = false;
                    }
                });
    }

    @Override
    public String getPlayListId() {
        return source;
    }

}
