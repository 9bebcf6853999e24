package offline.music.music.downloader.songs.imusic.iplayer.timer;

import static offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class SleepTimerTest {
    private static final long SONG = 20 * DateUtils.MINUTE_IN_MILLIS;
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private ActivityController<PlayBannerActivity> screen;

    @Before
    public void setUp() throws Exception {
        PlayerFixture.freshState();
        service = PlayerFixture.startService();
        List<Music> songs = PlayerFixture.songs(MusicType.LOCAL_MP3, "long", "next");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/long.mp3"), new ShadowMediaPlayer.MediaInfo((int) SONG, 0));
        PlayerFixture.play(service, songs, 0);
        Navigator.openInPlayBanner(app, TimerFragment.class, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup();
        idle(0);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        PlayerFixture.stopService();
    }

    @Test
    public void fifteenMinutesLaterPlaybackStops() {
        screen.get().findViewById(R.id.timer_item_fifteen).performClick();
        assertEquals(app.getString(R.string.timer_toast_ms, 15), ShadowToast.getTextOfLatestToast());
        // Each redraw of the countdown takes a frame, so the test allows for some drift.
        idle(5 * DateUtils.SECOND_IN_MILLIS);
        assertTrue(countdown(), countdown().startsWith("14:5"));
        idle(14 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isPlaying());
        idle(2 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isIdle());
        assertEquals(View.GONE, screen.get().findViewById(R.id.timer_item_fifteen).findViewById(R.id.timer_item_checked_img).getVisibility());
    }

    @Test
    public void closingAtTheEndOfTheSongLetsItFinishFirst() {
        screen.get().findViewById(R.id.timer_switch_bg).performClick();
        screen.get().findViewById(R.id.timer_item_fifteen).performClick();
        idle(16 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isPlaying());
        assertEquals(app.getString(R.string.timer_end_close_tips), countdown());
        idle(4 * DateUtils.MINUTE_IN_MILLIS);
        assertTrue(service.isIdle());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.timer_item_off).findViewById(R.id.timer_item_checked_img).getVisibility());
    }

    private String countdown() {
        return ((TextView) screen.get().findViewById(R.id.timer_item_fifteen).findViewById(R.id.timer_item_countdown_txt)).getText().toString();
    }
}
