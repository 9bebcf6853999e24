/*
 * A Robolectric test that starts the app from its launcher intent as a first run. It checks the
 * application class and that the launcher opens SplashActivity. It then taps the first-run button
 * and waits until the main screen's home feed has items. The Session rule closes every screen the
 * test opened when the test ends.
 */
package offline.music.music.downloader.songs.imusic.iplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Screens.start checks that this rule is declared and fails without it.
     */
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    @Test
    public void launcherReachesMainScreenWithHomeFeed() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HelloFreeMusicApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Screens.start(() -> app.startActivity(launch));
        MainActivity main = Screens.start(() -> splash.findViewById(R.id.splash_first_btn).performClick());
        assertTrue(splash.isFinishing());
        // Runs the main looper by time for up to 20 seconds, until the Home tab's list has at
        // least one item.
        TestSupport.await(() -> Start.homeFeedSize(main) > 0);
        assertFalse(main.isFinishing());
    }
}
