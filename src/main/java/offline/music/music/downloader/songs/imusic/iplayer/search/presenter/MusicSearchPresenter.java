/*
 * Runs a paged song search and drives a SearchContract view with the outcome. showResult resets
 * the view on refresh and stops early when no network is available. Otherwise it cancels the
 * previous request and subscribes to the searcher on an IO thread, with results handled on the
 * main thread. stop clears every tracked subscription, so results that arrive later never reach
 * the view.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.presenter;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.MusicSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.DelayUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;

/**
 *
 * 音乐搜素
 *
 */
public class MusicSearchPresenter implements SearchContract.SearchPresenter {

    private MusicSearcher repository;
    private SearchContract.SearchView view;

    /**
     * Tracks each search subscription so stop can cancel any that are still pending.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private Subscription searchSubscription;

    public MusicSearchPresenter(MusicSearcher repository, SearchContract.SearchView view) {
        this.repository = repository;
        this.view = view;

        // Hands itself to the view, so creating the presenter is what wires the view to it.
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
        // Only a refresh shows the spinner and hides the empty and error views; a next-page call
        // leaves the current list on screen.
        if (refresh) {
            view.showLoading(true);
            view.showEmpty(false);
            view.showError(false);
        }

        // When offline, the error view replaces the spinner and no request is made.
        if(!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
           view.showError(true);
           view.showLoading(false);
           return;
        }

        // Only the newest request may reach the view; an older one still running is unsubscribed
        // first.
        DelayUtil.unsubscribe(searchSubscription);
        searchSubscription = repository.searchMusic(refresh, query)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> t) {
                        view.showLoading(false);
                        // An empty page means no results on a refresh and the end of paging
                        // otherwise; for example, refresh false with an empty list calls
                        // loadMoreEnd.
                        if (CollectionUtils.isEmpty(t)) {
                            if (refresh) {
                                view.showEmpty(true);
                            } else {
                                view.loadMoreEnd();
                            }
                            return;
                        }
                        // A refresh replaces the list; a later page is appended, and the adapter
                        // is then told that loading finished so it can request more.
                        if (refresh) {
                            view.showSongs(t);
                        } else {
                            view.appendSongs(t);
                            view.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        // A failed first page shows the error view; a failed later page marks only
                        // the load-more footer as failed.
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
        subscriptions.add(searchSubscription);
    }

}
