/*
 * Drives the customized-music screen. start triggers a network search in the app language, and the
 * response reaches the view either as a list with previously saved selections flagged or as an
 * error. Every subscription goes into one CompositeSubscription, so stop cancels pending searches
 * and delayed hides together. The constructor registers this presenter with the view, so the view
 * must be able to accept it while the presenter is being built.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenericResponse;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.LocaleUtils;

public class CustomizedPresenterImpl implements CustomizedContract.CustomizedPresenter {
    private CustomizedDataSource dataSource;
    private CustomizedContract.CustomizedView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public CustomizedPresenterImpl(CustomizedContract.CustomizedView view, CustomizedDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.view.setPresenter(this);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void stop() {
        // clear unsubscribes everything but leaves the composite usable, so start can run again
        // after stop.
        this.subscriptions.clear();
    }

    public void loadData() {
        // Network work runs on the io scheduler, and results arrive on the main thread.
        rx.Subscription subscription = this.dataSource.searchMusic(LocaleUtils.getAppLanguage()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<GenericResponse<ArrayList<CustomClass>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (CustomizedPresenterImpl.this.view != null) {
                    CustomizedPresenterImpl.this.view.showError();
                }
            }

            @Override
            public void onNext(GenericResponse<ArrayList<CustomClass>> result) {
                if (CustomizedPresenterImpl.this.view != null) {
                    // A null response, a code other than 200 and an empty data list all count as
                    // failure.
                    if (result == null || result.getCode() != 200 || CollectionUtils.isEmpty(result.getData())) {
                        CustomizedPresenterImpl.this.view.showError();
                    } else {
                        // markChecked flags and sorts the entries before they are shown.
                        CustomizedPresenterImpl.this.view.showList(CustomizedPresenterImpl.this.dataSource.markChecked(result.getData()));
                    }
                }
            }
        });
        this.subscriptions.add(subscription);
    }

    @Override
    public void saveChecked(List<CustomClass> source, Set<Integer> selections) {
        this.dataSource.saveChecked(source, selections);
    }

    @Override
    public void hideLoadingDelayed() {
        // Emits once after 2000 ms and hides the loading state on the main thread; calling stop
        // before then cancels it.
        rx.Subscription subscription = rx.Observable.just("").delay(2000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                notifyHide((String) o);
            }

            void notifyHide(String val) {
                if (CustomizedPresenterImpl.this.view != null) {
                    CustomizedPresenterImpl.this.view.hideLoading();
                }
            }
        });
        this.subscriptions.add(subscription);
    }
}
