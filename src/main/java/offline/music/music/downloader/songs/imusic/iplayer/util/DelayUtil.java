package offline.music.music.downloader.songs.imusic.iplayer.util;

import java.util.concurrent.TimeUnit;

/**
 * Delayed executing helper
 */
public class DelayUtil {

    public static void unsubscribe(rx.Subscription subscription) {

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static rx.Subscription runDelayed(long delay, Runnable runnable) {

        return rx.Observable.just("").delay(delay, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<String>() {
            @Override
            public void call(String s) {
                runnable.run();
            }
        });
    }
}
