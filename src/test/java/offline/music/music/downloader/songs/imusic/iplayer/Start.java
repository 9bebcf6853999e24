package offline.music.music.downloader.songs.imusic.iplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.HomeFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MainFragment;

/**
 * The start: the stand-in server, the app's base URL settings pointed at it, then the app from its launcher as a
 * first run (first-run page, main screen with the home feed), with screenshots in target/screens/.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    @Test
    public void start() throws Exception {
        // Robolectric has created the application from the manifest; no request has gone out yet.
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Screens.start(() -> app.startActivity(launch));
        settle();
        shot(splash, "1-first-run");

        MainActivity main = Screens.start(() -> splash.findViewById(R.id.splash_first_btn).performClick());
        TestSupport.await(() -> homeFeedSize(main) > 0);
        shot(main, "2-music-taste");

        main.findViewById(R.id.customized_skip_txt).performClick();
        settle();
        shot(main, "3-main");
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

    /** A second of the app's own time for the pictures to load before a screenshot. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        TestSupport.await(() -> System.currentTimeMillis() > end);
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
