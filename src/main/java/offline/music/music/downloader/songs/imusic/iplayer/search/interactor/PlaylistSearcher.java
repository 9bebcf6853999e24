package offline.music.music.downloader.songs.imusic.iplayer.search.interactor;

import rx.Observable;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

/**
 * Like MusicSearcher, implementations hold paging state; pass reset true to start from the first
 * page.
 */
public interface PlaylistSearcher {

    /**
     * search playlist
     *
     * @param reset reset page offset to 0
     * @param query query word
     * @return observable of List#IPlayList
     */
    Observable<List<IPlayList>> searchPlaylists(boolean reset, String query);
}
