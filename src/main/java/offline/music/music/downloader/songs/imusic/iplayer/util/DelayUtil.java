package offline.music.music.downloader.songs.imusic.iplayer.util;

import java.util.concurrent.TimeUnit;

/**
 * Delayed executing helper
 */
public class DelayUtil {

    public static void unsubscribe(h.m subscription) {

        if (subscription != null && !subscription.b()) {
            subscription.v_();
        }
    }

    public static h.m runDelayed(long delay, Runnable runnable) {

        return h.f_2.a("").a(delay, TimeUnit.MILLISECONDS).a(h.a.b.a_2.a()).c(new h.c.b_2<String>() {
            @Override
            public void call(String s) {
                runnable.run();
            }
        });
    }
}
