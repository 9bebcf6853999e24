package offline.music.music.downloader.songs.imusic.iplayer.util;

import rx.Completable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Helper of async task for main thread
 */
public class AsyncRunner {

    /**
     * Runs the executable in main thread
     *
     * @param runnable Executing action
     */
    public static void runOnMainThread(Runnable runnable) {
        rx.Observable.just("").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        runnable.run();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });



    }

    /**
     * Runs the action on an I/O background thread.
     */
    public static void runInBackground(final Runnable runnable) {
        Completable.fromAction(new Action0() {
            @Override
            public void call() {
                runnable.run();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
