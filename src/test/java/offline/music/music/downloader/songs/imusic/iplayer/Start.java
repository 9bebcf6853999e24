package offline.music.music.downloader.songs.imusic.iplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.HomeFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MainFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import server.StandInServer;

/**
 * The start: the stand-in server, the app's base URL settings pointed at it, then the app from its launcher as a
 * first run (first-run page, main screen with the home feed), with screenshots in target/screens/.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static final String[] URL_KEYS = {"api_base_url", "ksioe_api_base_url", "config_base_url", "youtube_root_url",
            "soundcloud_api_v1_url", "soundcloud_api_v2_url", "soundcloud_stream_base_url"};

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // Robolectric has created the application from the manifest; no request has gone out yet.
            for (String key : URL_KEYS) {
                PrefsHelper.putString2(key, "http://127.0.0.1:" + server.getPort() + "/");
            }
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            idle();
            shot(splash, "1-first-run");

            splash.findViewById(R.id.splash_first_btn).performClick();
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            await(() -> homeFeedSize(main) > 0);
            shot(main, "2-music-taste");

            main.findViewById(R.id.customized_skip_txt).performClick();
            idle();
            shot(main, "3-main");
        } finally {
            server.stop();
        }
    }

    /** The items of the home feed on the main screen's Home tab (0 until it has loaded). */
    static int homeFeedSize(FragmentActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainFragment) {
                for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                    if (tab instanceof HomeFragment && tab.getView() != null) {
                        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
                        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
                    }
                }
            }
        }
        return 0;
    }

    /** Runs the main looper (by time: the player's progress and timers re-post themselves) until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    private static void shot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
