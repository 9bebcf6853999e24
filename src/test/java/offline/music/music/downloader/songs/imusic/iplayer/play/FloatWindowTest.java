/*
 * Tests what happens to a playing downloaded video when the user leaves the app, with the
 * draw-over-apps permission granted through ShadowSettings. setUp opens TimerFragment in the
 * play-banner host, registers fake media info for two downloaded YouTube items and starts playing
 * the first. One test turns FLOAT_WINDOW_ENABLE on and expects a FloatPlayView among the window
 * manager's views whose close button stops playback. The other leaves it off and expects a pause
 * plus a dialog whose OK button resumes playback and turns the setting on.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.application.ActivityTracker;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.timer.TimerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class FloatWindowTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private ActivityController<PlayBannerActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Grants the overlay permission that the floating-window case relies on.
        ShadowSettings.setCanDrawOverlays(true);
        // The app was opened from its launcher, whose stop used up the skip that the app's locale setup asks for.
        ActivityTracker.skipStop = false;
        service = TestSupport.startPlayer();
        screen = Screens.controller(Screens.start(() -> Navigator.openInPlayBanner(app, TimerFragment.class, null)));
        // A video the user has downloaded plays in the player's own view while the app shows.
        List<Music> videos = TestSupport.songs(MusicType.YOUTUBE, "vMIRA000002", "vMIRA000003");
        for (Music video : videos) {
            video.setDownloaded(true);
            // Gives each download path a duration so the shadow media player knows the source;
            // without an entry, it has no media info for that path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getDownloadPath()),
                    new ShadowMediaPlayer.MediaInfo(TestSupport.DURATION, 0));
        }
        // Starts at index 0, and isPlaying is asserted so that each test begins from a playing
        // state.
        TestSupport.play(service, videos, 0);
        assertTrue(service.isPlaying());
    }

    @Test
    public void leavingTheAppMovesTheVideoToAFloatingWindowWhoseCloseButtonStopsIt() {
        PrefsHelper.putBoolean2("FLOAT_WINDOW_ENABLE", true);
        // Pausing and stopping the only screen counts as leaving the app; idle(1000) gives the
        // switch to the floating window time to happen.
        screen.pause().stop();
        idle(1000);
        // Still playing, so the video moved to the window rather than pausing.
        assertTrue(service.isPlaying());
        FloatPlayView window = floatingWindow();
        window.findViewById(R.id.close_button).performClick();
        idle(0);
        // isIdle, not isPaused: close stops playback, and the window is gone from the window
        // manager.
        assertTrue(service.isIdle());
        assertNull(floatingWindow());
    }

    @Test
    public void withTheFloatingWindowOffTheVideoPausesUntilTheUserTurnsItOn() {
        screen.pause().stop();
        idle(1000);
        assertNull(floatingWindow());
        assertTrue(service.isPaused());
        // The latest dialog is the offer to turn the floating window on.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_ok).performClick();
        idle(100);
        assertTrue(service.isPlaying());
        // The read defaults to false, so true here means the OK tap stored the preference.
        assertTrue(PrefsHelper.getBoolean2("FLOAT_WINDOW_ENABLE", false));
    }

    /**
     * Returns the first FloatPlayView among the views the shadow window manager holds, or null
     * when none is attached; the tests use null to check absence.
     */
    private FloatPlayView floatingWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof FloatPlayView) {
                return (FloatPlayView) view;
            }
        }
        return null;
    }
}
