package offline.music.music.downloader.songs.imusic.iplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.ActivityTracker;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * Shared by the player tests: songs the shadow MediaPlayer can play, and PlayService run as the system runs it (created,
 * listed as running and bound to whoever binds it).
 */
public final class PlayerFixture {
    /** Every song lasts this long. */
    public static final int DURATION = 5000;
    private static ServiceController<PlayService> controller;

    private PlayerFixture() {
    }

    /**
     * The app keeps its preferences and its activity tracker in static fields, which outlive a Robolectric test: drop
     * the cached preferences so that the app and PlayService's listener share this test's file again, and forget the
     * activities earlier tests left open, as a fresh start of the app would. Glide too: a cover load that an earlier
     * test left unfinished would otherwise hold back the same load here.
     */
    public static void freshState() throws Exception {
        Glide.tearDown();
        Field prefs = PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        PrefsHelper.getPrefs().edit().clear().commit();
        Field trackerField = HelloFreeMusicApplication.class.getDeclaredField("activityTracker");
        trackerField.setAccessible(true);
        Object tracker = trackerField.get(null);
        for (String list : new String[]{"activities", "resumedClassNames", "adActivities"}) {
            Field field = ActivityTracker.class.getDeclaredField(list);
            field.setAccessible(true);
            ((List<?>) field.get(tracker)).clear();
        }
        // The launch screen's stop uses up the skip that the app's locale setup asks for.
        ActivityTracker.skipStop = false;
    }

    public static List<Music> songs(MusicType type, String... names) {
        List<Music> songs = new ArrayList<>();
        for (String name : names) {
            String path = type == MusicType.YOUTUBE ? name : "/music/" + name + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
            Music music = new Music();
            music.setTitle("Mira Solenne - " + name);
            music.setArtist("Mira Solenne");
            music.setPath(path);
            music.setMusicType(type);
            if (type != MusicType.YOUTUBE) {
                // Songs on the device are in the library, as its scan stores them.
                MusicLibrary.saveMusic(music);
            }
            songs.add(music);
        }
        return songs;
    }

    public static PlayService startService() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildService(PlayService.class).create();
        PlayService service = controller.get();
        ComponentName name = new ComponentName(app, PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, PlayService.class)));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = name;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        idle(0);
        return service;
    }

    public static void play(PlayService service, List<Music> songs, int index) {
        service.setPlayListAt(songs, index);
        idle(100);
    }

    /** Ends the service, so that it leaves the app's event bus and receivers before the next test. */
    public static void stopService() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
