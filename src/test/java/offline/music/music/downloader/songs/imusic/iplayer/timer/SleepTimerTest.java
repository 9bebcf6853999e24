/*
 * Robolectric tests of the sleep timer page, run against a play service that is playing a
 * 20-minute local song. The virtual clock is moved on with idle, so each check shows whether
 * playback is still running at a given minute. The first test stops playback when the timer fires.
 * The second turns on end-of-song closing, which lets the song finish first.
 */
package offline.music.music.downloader.songs.imusic.iplayer.timer;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class SleepTimerTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    /**
     * At 1,200,000 ms, the song outlasts the 15-minute timer, so the two tests can tell stopping
     * on time from stopping at the song's end.
     */
    private static final long SONG = 20 * DateUtils.MINUTE_IN_MILLIS;
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private PlayBannerActivity screen;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.startPlayer();
        List<Music> songs = TestSupport.songs(MusicType.LOCAL_MP3, "long", "next");
        // Makes the shadow media player report a 20-minute duration for long.mp3, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/long.mp3"), new ShadowMediaPlayer.MediaInfo((int) SONG, 0));
        TestSupport.play(service, songs, 0);
        screen = Screens.start(() -> Navigator.openInPlayBanner(app, TimerFragment.class, null));
    }

    @Test
    public void fifteenMinutesLaterPlaybackStops() {
        screen.findViewById(R.id.timer_item_fifteen).performClick();
        assertEquals(app.getString(R.string.timer_toast_ms, 15), ShadowToast.getTextOfLatestToast());
        // Each redraw of the countdown takes a frame, so the test allows for some drift.
        idle(5 * DateUtils.SECOND_IN_MILLIS);
        // About 5 seconds in, the text should read 14:55 or a little less because of the drift
        // noted above.
        assertTrue(countdown(), countdown().startsWith("14:5"));
        // At roughly 14 minutes 5 seconds, the song is still playing, and by about 16 minutes 5
        // seconds the player is idle, so the stop falls in between.
        idle(14 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isPlaying());
        idle(2 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isIdle());
        // Once the timer has fired, the fifteen-minute item no longer shows its check mark.
        assertEquals(View.GONE, screen.findViewById(R.id.timer_item_fifteen).findViewById(R.id.timer_item_checked_img).getVisibility());
    }

    @Test
    public void closingAtTheEndOfTheSongLetsItFinishFirst() {
        // Switches on end-of-song closing before the fifteen-minute item is chosen.
        screen.findViewById(R.id.timer_switch_bg).performClick();
        screen.findViewById(R.id.timer_item_fifteen).performClick();
        // At 16 minutes, the timer has passed but the 20-minute song keeps playing, and the
        // countdown shows the end-of-song tip instead.
        idle(16 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isPlaying());
        assertEquals(app.getString(R.string.timer_end_close_tips), countdown());
        // At 20 minutes the song ends, the player goes idle, and the selection falls back to the
        // off item.
        idle(4 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isIdle());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.timer_item_off).findViewById(R.id.timer_item_checked_img).getVisibility());
    }

    private String countdown() {
        return ((TextView) screen.findViewById(R.id.timer_item_fifteen).findViewById(R.id.timer_item_countdown_txt)).getText().toString();
    }
}
