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
        h.f_2.a("").a(h.a.b.a_2.a())
                .b(h.a.b.a_2.a())
                .b(new h.l<String>() {
                    @Override
                    public void a(String s) {
                        runnable.run();
                    }

                    @Override
                    public void I_() {

                    }

                    @Override
                    public void a(Throwable e) {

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
