/*
 * Adapts one playlist data source to the PlayListContract presenter interface. The constructor
 * picks the custom source for local playlists and the online source otherwise, and each method
 * delegates to it. loadPlayLists and deletePlayLists return the source's Rx Observables unchanged,
 * showPlayLists saves the order it is given, and start and stop do nothing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListDataSource;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.CustomPlayListDataSource;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.OnlinePlayListDataSource;

import rx.Observable;

public class PlaylistPresenter implements PlayListContract.Presenter<IPlayList> {

    private PlayListDataSource mPlayListDataSource;

    /**
     * The source is fixed for the presenter's lifetime; switching between local and online needs a
     * new presenter.
     */
    public PlaylistPresenter(boolean local) {
        mPlayListDataSource = local ? new CustomPlayListDataSource() : new OnlinePlayListDataSource();
    }

    @Override
    public Observable<List<IPlayList>> loadPlayLists() {
        return mPlayListDataSource.loadAll();
    }

    @Override
    public void showPlayLists(List<IPlayList> data) {
        mPlayListDataSource.saveOrder(data);
    }

    @Override
    public Observable<Void> deletePlayLists(List<IPlayList> cache) {
        return mPlayListDataSource.deletePlayLists(cache);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
