package offline.music.music.downloader.songs.imusic.iplayer.locker;

import static offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture.idle;
import static offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture.play;
import static offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture.songs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class LockerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private final List<Music> queue = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        PlayerFixture.freshState();
        PrefsHelper.putBoolean2("LOCKER_ENABLE", true);
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        service = PlayerFixture.startService();
        queue.addAll(songs(MusicType.LOCAL_MP3, "a"));
        queue.addAll(songs(MusicType.YOUTUBE, "vMIRA000001"));
        queue.addAll(songs(MusicType.LOCAL_MP3, "b"));
        play(service, queue, 0);
    }

    @After
    public void tearDown() {
        PlayerFixture.stopService();
    }

    @Test
    public void turningTheScreenOffShowsTheLockerWithoutYouTubeSongs() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, service.getPlayList().size());
        assertEquals(MusicType.LOCAL_MP3, service.getPlayList().get(1).getMusicType());

        ActivityController<LockerActivity> locker = Robolectric.buildActivity(LockerActivity.class, started).setup();
        idle(0);
        assertEquals("Mira Solenne - a", ((TextView) locker.get().findViewById(R.id.tv_title)).getText().toString());
        locker.get().findViewById(R.id.iv_play).performClick();
        assertTrue(service.isPaused());
        locker.get().findViewById(R.id.iv_next).performClick();
        idle(100);
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());
        locker.pause().stop().destroy();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        assertEquals("unlocking brings the YouTube song back", 3, service.getPlayList().size());
        assertEquals(2, service.getPlayIndex());
    }

    @Test
    public void onMobileDataTheNotificationSkipsYouTubeSongs() {
        app.sendBroadcast(new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_NEXT"));
        idle(100);
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());
        assertTrue(service.isPlaying());
    }
}
