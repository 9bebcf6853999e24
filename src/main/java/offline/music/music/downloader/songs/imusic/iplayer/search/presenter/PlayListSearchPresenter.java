/*
 * Runs a paged playlist search and feeds a SearchPlaylistContract view through showPlayLists,
 * appendPlayLists and the load-more calls, with IO-thread work and main-thread delivery. Opening a
 * found online playlist is handed to a PlayListCallback created on first use. stop clears every
 * tracked search subscription.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.presenter;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.FavoritePlayListToggle;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListCallback;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchPlaylistContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.PlaylistSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.DelayUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;

/**
 * 播放列表搜索
 */
public class PlayListSearchPresenter implements
        SearchPlaylistContract.SearchPlayListPresenter {

    private PlaylistSearcher repository;
    private SearchPlaylistContract.SearchPlayListView view;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private Subscription searchSubscription;
    /**
     * Created by getPlayListManager on first use.
     */
    private PlayListCallback playListManager;

    public PlayListSearchPresenter(PlaylistSearcher repository, SearchPlaylistContract.SearchPlayListView view) {
        this.repository = repository;
        this.view = view;
        // The constructor hands the presenter to the view, which wires the view to it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void stop() {
        subscriptions.clear();
    }

    @Override
    public void showResult(final boolean refresh, String query) {
        // Cancels the previous search before anything else, so even a call that stops at the
        // network check ends the earlier request.
        DelayUtil.unsubscribe(searchSubscription);
        // A refresh shows the spinner and hides the empty and error views; next-page calls leave
        // the list as it is.
        if (refresh) {
            view.showLoading(true);
            view.showEmpty(false);
            view.showError(false);
        }

        // When offline, the error view replaces the spinner and no request is made.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            view.showError(true);
            view.showLoading(false);
            return;
        }

        searchSubscription = repository.searchPlaylists(refresh, query)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IPlayList>>() {

                    @Override
                    public void onNext(List<IPlayList> t) {
                        view.showLoading(false);
                        // An empty first page shows the error view, not the empty view, while an
                        // empty later page ends paging through loadMoreEnd.
                        if (CollectionUtils.isEmpty(t)) {
                            if (refresh) {
                                view.showError(true);
                            } else {
                                view.loadMoreEnd();
                            }
                            return;
                        }
                        // A first page replaces the list; a later page is appended and then
                        // reported complete.
                        if (refresh) {
                            view.showPlayLists(t);
                        } else {
                            view.appendPlayLists(t);
                            view.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);

                        // A failed first page shows the error view; a failed later page marks the
                        // load-more footer as failed.
                        if (refresh) {
                            view.showError(true);
                        } else {
                            view.loadMoreFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                });
        // Added so stop can cancel it while it is still running.
        subscriptions.add(searchSubscription);
    }


    @Override
    public void showPlaylist(IOnlinePlayList mixPlaylist) {
        // Handling of the chosen playlist is delegated entirely to the callback.
        getPlayListManager().handlePlayList(mixPlaylist);

    }

    private PlayListCallback getPlayListManager() {
        // Built lazily and reused for every later call.
        if (playListManager == null) {
            playListManager = new FavoritePlayListToggle();
        }
        return playListManager;
    }
}
