/*
 * Exercises PlayService through a started player and a three-song local queue. The tests cover
 * playback and automatic advance, notification and headset controls, play modes, error handling,
 * the pause timeout, audio focus and restoring the queue in a new service. They call idle to run
 * work posted on the main looper and to let fake media time pass, and they await database and
 * notification writes that land later. The helpers at the end press media keys, raise errors on
 * the underlying MediaPlayer and read text from the posted notification.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.DURATION;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.play;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.songs;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.startPlayer;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sound.music.player.local.PlayerController;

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

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlayServiceTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private List<Music> songs;

    @Before
    public void setUp() throws Exception {
        service = startPlayer();
        // These become three local MP3 songs whose paths are /music/a.mp3, /music/b.mp3 and
        // /music/c.mp3, as the assertions below show.
        songs = songs(MusicType.LOCAL_MP3, "a", "b", "c");
    }

    @Test
    public void playsTheQueueShowsTheSongAndMovesOnWhenItEnds() throws Exception {
        play(service, songs, 0);
        assertTrue(service.isPlaying());
        assertEquals("/music/a.mp3", service.getCurrentMusic().getPath());
        // The notification name is shown as artist, a dash, then title, and it is filled in after
        // play returns, hence await.
        await(() -> "Mira Solenne - a".equals(notificationText(R.id.play_notify_name)));

        // Advancing by the song's DURATION lets the fake player reach the end, so the queue moves
        // to index 1 and b's path is saved under CURRENT_MUSIC_KEY.
        idle(DURATION);
        assertTrue(service.isPlaying());
        assertEquals(1, service.getPlayIndex());
        assertEquals("/music/b.mp3", PrefsHelper.getString2("CURRENT_MUSIC_KEY", ""));
        // Both played songs end up in the play history table, which is written after the fact, so
        // the test polls its row count.
        await(() -> PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao().count() == 2);
    }

    @Test
    public void theNotificationButtonsPauseSkipAndClose() {
        play(service, songs, 0);
        app.sendBroadcast(new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_PLAY_PAUSE"));
        // Broadcasts are handled on the main looper, so each one is followed by idle before the
        // state is checked.
        idle(0);
        assertTrue(service.isPaused());

        app.sendBroadcast(new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_NEXT"));
        // ACTION_NEXT moves to b and resumes playback, even though the player was paused.
        idle(100);
        assertTrue(service.isPlaying());
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());

        service.next();
        app.sendBroadcast(new Intent("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_CANCEL"));
        idle(0);
        assertTrue(service.isIdle());
        idle();
        assertTrue("closed right after a track change, the new song's cover and text don't bring it back",
                shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aYouTubeSongPlaysTheStreamTheServerNamesAndOneItDoesntKnowIsSkipped() throws Exception {
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        String server = TestSupport.startServer();
        // The fake player knows only the 360-quality stream of the known video. The unknown id
        // vNOSUCHVIDEO gets no stream from the server, so playback settles on the second song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "videos/vLUMD000001/stream?quality=360"),
                new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        play(service, songs(MusicType.YOUTUBE, "vNOSUCHVIDEO", "vLUMD000001"), 0);
        await(() -> service.isPlaying());
        assertEquals("vLUMD000001", service.getCurrentMusic().getPath());
        // The stream URL the server named is kept on the song's stream metadata, while its path
        // stays the video id.
        assertEquals(server + "videos/vLUMD000001/stream?quality=360", service.getCurrentMusic().getStreamMetaData().getStreamUrl());
    }

    @Test
    public void headsetButtonsPlayPauseAndSkipOnRelease() {
        play(service, songs, 0);
        // Each press sends a media-button broadcast with the given action and then idles 100 ms.
        press(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.ACTION_DOWN);
        assertTrue("a key acts on release only", service.isPlaying());
        press(KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.ACTION_UP);
        assertTrue(service.isPaused());
        press(KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.ACTION_UP);
        assertTrue(service.isPlaying());
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.ACTION_UP);
        assertEquals("/music/a.mp3", service.getCurrentMusic().getPath());
    }

    @Test
    public void playModesChooseTheNextSong() {
        play(service, songs, 0);
        // In LOOP, previous from index 0 wraps to the last index, 2, and next from 2 wraps back to
        // 0.
        service.previous();
        idle(100);
        assertEquals("LOOP wraps from the first song to the last", 2, service.getPlayIndex());
        service.next();
        idle(100);
        assertEquals(0, service.getPlayIndex());

        // Each switch moves to the next mode, LOOP to SHUFFLE to SINGLE and back to LOOP, and the
        // shuffle switch names the new mode in a toast.
        service.switchPlayMode();
        idle(0);
        assertEquals(PlayMode.SHUFFLE, service.getPlayMode());
        assertEquals(app.getString(R.string.play_mode_shuffle), ShadowToast.getTextOfLatestToast());
        service.switchPlayMode();
        idle(0);
        assertEquals(PlayMode.SINGLE, service.getPlayMode());
        idle(DURATION);
        assertEquals("SINGLE repeats the song", 0, service.getPlayIndex());
        assertTrue(service.isPlaying());
        service.switchPlayMode();
        idle(0);
        assertEquals(PlayMode.LOOP, service.getPlayMode());
    }

    @Test
    public void aStreamErrorDropsOnlyThatSong() {
        play(service, songs, 1);
        // An IO error on b removes only b from the queue, and c, now the song after a, starts
        // playing.
        failCurrentSong(MediaPlayer.MEDIA_ERROR_IO);
        assertEquals("[/music/a.mp3, /music/c.mp3]", paths(service.getPlayList()));
        assertEquals("/music/c.mp3", service.getCurrentMusic().getPath());
        assertTrue(service.isPlaying());
    }

    @Test
    public void anUnsupportedFileIsDeletedAndTheNextSongPlays() throws Exception {
        play(service, songs, 0);
        // The id is read before the error because the song's row is removed from the database as
        // well as from the queue.
        Long id = songs.get(0).getMusicId();
        failCurrentSong(MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        await(() -> service.isPlaying() && "/music/b.mp3".equals(service.getCurrentMusic().getPath()));
        assertNull(PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().load(id));
        assertEquals("[/music/b.mp3, /music/c.mp3]", paths(service.getPlayList()));
    }

    @Test
    public void anErrorWhileOfflineStopsWithATip() {
        play(service, songs, 0);
        // Clearing the active network makes the device look offline when the error arrives.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        failCurrentSong(MediaPlayer.MEDIA_ERROR_IO);
        // Offline, the same IO error that drops one song online leaves the service idle instead
        // and shows the load-error tip.
        assertTrue(service.isIdle());
        assertEquals(app.getString(R.string.tips_online_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPauseThatLastsAMinuteStops() {
        play(service, songs, 0);
        service.togglePlayPause();
        idle(0);
        assertTrue(service.isPaused());
        // At 59 seconds into the pause the service is still paused; one more second makes 60000
        // ms, which ends it in the idle state.
        idle(59000);
        assertTrue(service.isPaused());
        idle(1000);
        assertTrue(service.isIdle());
    }

    @Test
    public void losingAudioFocusPausesAndOnlyALossForAWhileResumesOnRegainingIt() {
        play(service, songs, 0);
        // This is the listener the service passed with its last audio focus request; the test
        // calls it directly to play each focus change.
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle(0);
        assertTrue(service.isPaused());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(0);
        assertTrue(service.isPlaying());
        // A permanent loss pauses as a transient one does, but the later gain leaves playback
        // paused.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idle(0);
        assertTrue(service.isPaused());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle(0);
        assertTrue(service.isPaused());
    }

    @Test
    public void aNewServiceRestoresTheRecentQueueAtTheLastSong() throws Exception {
        play(service, songs, 0);
        service.next();
        idle(100);
        // Waits until both songs are in the history table before stopping the player; the
        // restarted service then shows those same two songs.
        await(() -> PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao().count() == 2);
        TestSupport.stopPlayer();

        PlayService restarted = startPlayer();
        await(() -> restarted.getPlayList().size() == 2);
        assertEquals("/music/b.mp3", restarted.getCurrentMusic().getPath());
        // The restored service sits idle on b until told to play, and toggling then starts b
        // rather than the first song.
        assertTrue(restarted.isIdle());
        restarted.togglePlayPause();
        idle(100);
        assertTrue(restarted.isPlaying());
        assertEquals("/music/b.mp3", restarted.getCurrentMusic().getPath());
    }

    private void press(int keyCode, int action) {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        idle(100);
    }

    private void failCurrentSong(int extra) {
        // The service's current player is a PlayerController here, which exposes the MediaPlayer
        // whose shadow can fire the error listener.
        MediaPlayer player = ((PlayerController) service.getCurrentPlayer()).getPlayer();
        // The first code is always MEDIA_ERROR_UNKNOWN; the extra code picks the case, such as IO
        // or unsupported.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, extra);
        idle(100);
    }

    private String notificationText(int id) {
        // Reads notification id 1. Until it is posted this returns null, so the equals check in
        // the first test's await stays false and it keeps polling.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        if (notification == null) {
            return null;
        }
        // The custom content view is inflated against the app so the text of the given view id can
        // be read.
        return ((TextView) notification.contentView.apply(app, null).findViewById(id)).getText().toString();
    }

    /**
     * Lists the songs' paths in queue order in List.toString form, for example [/music/a.mp3,
     * /music/c.mp3].
     */
    private static String paths(List<Music> songs) {
        List<String> paths = new ArrayList<>();
        for (Music song : songs) {
            paths.add(song.getPath());
        }
        return paths.toString();
    }
}
