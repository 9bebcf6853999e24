package offline.music.music.downloader.songs.imusic.iplayer.search.interactor;

import rx.Observable;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

/**
 * Implementations keep paging state between calls; reset false continues from where the previous
 * call stopped.
 */
public interface MusicSearcher {

    /**
     * search music
     *
     * @param reset reset page offset to 0
     * @param query query word
     * @return observable of List#Music
     */
    Observable<List<Music>> searchMusic(boolean reset, String query);
}
