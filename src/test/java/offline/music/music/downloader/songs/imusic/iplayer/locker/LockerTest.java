/*
 * Drives the screen locker and the playback notification against a running PlayService whose queue
 * is a local song, a YouTube song and another local song, on a connected mobile network. Before
 * each test the setup stores the locker and in-app player settings, fakes the network, starts the
 * player and plays from the first song. The tests then send system or notification broadcasts and
 * check the queue, the current song and the locker's views.
 */
package offline.music.music.downloader.songs.imusic.iplayer.locker;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.play;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.songs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class LockerTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private final List<Music> queue = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PrefsHelper.putBoolean2("LOCKER_ENABLE", true);
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        // Makes the active network a connected mobile one, which is the case where the tests
        // expect YouTube entries to be dropped or skipped.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        service = TestSupport.startPlayer();
        queue.addAll(songs(MusicType.LOCAL_MP3, "a"));
        queue.addAll(songs(MusicType.YOUTUBE, "vMIRA000001"));
        queue.addAll(songs(MusicType.LOCAL_MP3, "b"));
        // Playback starts at index 0, song a, so a plain next step would reach the YouTube song at
        // index 1.
        play(service, queue, 0);
    }

    @Test
    public void turningTheScreenOffShowsTheLockerWithoutYouTubeSongs() throws Exception {
        // The screen-off broadcast sent inside the lambda is what opens the locker that
        // Screens.start hands back.
        LockerActivity locker = Screens.start(() -> {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            idle(0);
        });
        // While locked, the queue [a, YouTube, b] is expected to become [a, b], so b sits at index
        // 1.
        assertEquals(2, service.getPlayList().size());
        assertEquals(MusicType.LOCAL_MP3, service.getPlayList().get(1).getMusicType());
        assertEquals("Mira Solenne - a", ((TextView) locker.findViewById(R.id.tv_title)).getText().toString());
        ImageView playButton = locker.findViewById(R.id.iv_play);
        playButton.performClick();
        assertTrue(service.isPaused());
        // The play button's drawable level follows PlayerState ordinals: paused shows the play
        // icon and playing shows the pause icon.
        assertEquals("Play shows", PlayerState.STATE_PAUSE.ordinal(), playButton.getDrawable().getLevel());
        playButton.performClick();
        assertTrue(service.isPlaying());
        assertEquals("Pause shows", PlayerState.STATE_PLAYING.ordinal(), playButton.getDrawable().getLevel());
        locker.findViewById(R.id.iv_next).performClick();
        idle(100);
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());
        Screens.closeAll();

        // Screen-on after the locker is closed acts as the unlock: the queue returns to [a,
        // YouTube, b], and b, still current, is then found at index 2 instead of 1.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        assertEquals("unlocking brings the YouTube song back", 3, service.getPlayList().size());
        assertEquals(2, service.getPlayIndex());
    }

    @Test
    public void onMobileDataTheNotificationSkipsYouTubeSongs() {
        // From song a, the notification's next action would land on the YouTube song at index 1.
        // On mobile data the test expects b instead, still playing.
        app.sendBroadcast(new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_NEXT"));
        idle(100);
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());
        assertTrue(service.isPlaying());
    }
}
