package offline.music.music.downloader.songs.imusic.iplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import rx.Observable;
import server.StandInServer;

/**
 * Shared by the tests: one stand-in server per sandbox (the app builds its clients once) with every base URL setting
 * pointed at it, and waiting for results that the app delivers on the main looper.
 */
public final class TestSupport {
    private static final String[] KEYS = {"api_base_url", "ksioe_api_base_url", "config_base_url", "youtube_root_url",
            "soundcloud_api_v1_url", "soundcloud_api_v2_url", "soundcloud_stream_base_url"};
    private static final Object NONE = new Object();
    private static StandInServer server;

    private TestSupport() {
    }

    public static synchronized String startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        for (String key : KEYS) {
            PrefsHelper.putString2(key, url);
        }
        return url;
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The first value of the stream (null for an empty one), or its error as an AssertionError. */
    @SuppressWarnings("unchecked")
    public static <T> T first(Observable<T> observable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(value -> result.compareAndSet(null, value == null ? NONE : value),
                error -> result.compareAndSet(null, new AssertionError(error)), () -> result.compareAndSet(null, NONE));
        await(() -> result.get() != null);
        if (result.get() instanceof AssertionError) {
            throw (AssertionError) result.get();
        }
        return result.get() == NONE ? null : (T) result.get();
    }
}
