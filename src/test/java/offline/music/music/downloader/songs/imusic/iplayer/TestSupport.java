package offline.music.music.downloader.songs.imusic.iplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import offline.music.music.downloader.songs.imusic.iplayer.application.ActivityTracker;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.receiver.ScreenStateObservable;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.service.LockerService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayServiceListener;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import rx.Observable;
import server.StandInServer;

/**
 * Shared by the tests: each test's app starts as a fresh process would ({@link FreshStart}), one stand-in server with
 * the base URL settings pointed at it, the main looper run by time, the player service as the system runs it, and
 * songs and play lists stored as the app stores them.
 */
public final class TestSupport {
    private static final String[] KEYS = {"api_base_url", "ksioe_api_base_url", "config_base_url", "youtube_root_url",
            "soundcloud_api_v1_url", "soundcloud_api_v2_url", "soundcloud_stream_base_url", "youtube_stream_base_url"};
    private static final Object NONE = new Object();
    /** Every song of {@link #songs} lasts this long. */
    public static final int DURATION = 5000;
    private static StandInServer server;
    private static ServiceController<PlayService> player;
    private static boolean session;

    private TestSupport() {
    }

    /**
     * Robolectric runs every test in one process, where the app's statics outlive a test: before each test's
     * application is created (this plugin is listed in META-INF/services, so every test gets it), what the app keeps
     * in them is dropped, as a fresh start of the app would find it.
     */
    public static final class FreshStart implements TestEnvironmentLifecyclePlugin {
        /**
         * Singletons and caches that the app makes when first asked; a fresh process makes them from its own app. With
         * PrefsHelper's context dropped too, a thread left from the test before can't make the prefs from its app.
         */
        private static final String[] DROPPED = {"util.PrefsHelper.prefs", "util.PrefsHelper.context", "play.PlayerManager.instance",
                "timer.SleepTimer.instance", "like.engine.LikeDownloadEngine.instance", "search.SearchStateManager.instance",
                "util.DialogHelper.instance", "util.FloatWindowManager.instance", "util.ToastUtil.toast",
                "util.ToastUtil.windowToast", "util.youtube.YoutubeImportManager.instance", "playlist.PlayQueue.instance",
                "notification.NotifyStats.instance", "notification.NotifyRegistry.manager", "settings.LanguageManager.instance",
                "equalizer.EqualizerManager.instance", "equalizer.EqualizerHelper.equalizer", "equalizer.ReverbHelper.reverb",
                "equalizer.BassBoostController.bassBoost", "equalizer.VirtualizerHelper.virtualizer",
                "receiver.TimeTickObservable.instance", "receiver.BatteryStateObservable.instance",
                "receiver.ScreenStateObservable.instance", "receiver.UserPresentObservable.instance",
                "util.tracker.PlayStateObserver.instance", "like.engine.MusicDownloadRepository.playingListId",
                "repository.ServiceFactory.ksioeService", "repository.ServiceFactory.secondaryService",
                "repository.ServiceFactory.cachedService", "repository.ServiceFactory.directService",
                "repository.ServiceFactory.basicService", "repository.ServiceFactory.requestCache",
                "soundcloud.SoundCloudClient.apiV1", "soundcloud.SoundCloudClient.apiV2"};

        @Override
        public void onSetupApplicationState() {
            try {
                for (String name : DROPPED) {
                    drop(TestSupport.class.getPackage().getName() + "." + name);
                }
                drop("com.file.downloader.Downloader.instance");
                drop("org.greenrobot.eventbus.EventBus.defaultInstance");
                field(Class.forName("com.sound.music.player.local.PlayerController"), "audioSessionId").set(null, 0);
                Constructor<ActivityTracker> tracker = ActivityTracker.class.getDeclaredConstructor();
                tracker.setAccessible(true);
                field(HelloFreeMusicApplication.class, "activityTracker").set(null, tracker.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            ActivityTracker.skipStop = false;
            ScreenStateObservable.screenOn = true;
            LockerService.lockerEnabled = true;
            Glide.tearDown();
            session = false;
        }

        private static void drop(String name) throws ReflectiveOperationException {
            int dot = name.lastIndexOf('.');
            field(Class.forName(name.substring(0, dot)), name.substring(dot + 1)).set(null, null);
        }

        private static Field field(Class<?> type, String name) throws NoSuchFieldException {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }
    }

    /**
     * Declared by every test class that opens screens or the player (they check for it): at the end of each test they
     * are closed as leaving the app closes them, so that nothing of them runs on into the next test.
     */
    public static final class Session extends ExternalResource {
        @Override
        protected void before() {
            session = true;
        }

        @Override
        protected void after() {
            Screens.closeAll();
            if (player != null) {
                stopPlayer();
            }
        }
    }

    static void checkSession() {
        assertTrue("the test class declares @Rule TestSupport.Session", session);
    }

    public static synchronized String startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        String url = "http://127.0.0.1:" + server.getPort() + "/";
        // The host's media player plays what the stand-in server streams; else every online song fails and the player
        // skips round its list for the rest of the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        for (String key : KEYS) {
            PrefsHelper.putString2(key, url);
        }
        // Work still in flight from the test before may have built services on the default URLs since FreshStart;
        // under the factory's lock, one it is building still is dropped too.
        try {
            synchronized (ServiceFactory.class) {
                for (String name : FreshStart.DROPPED) {
                    if (name.startsWith("repository.ServiceFactory.")) {
                        FreshStart.drop(TestSupport.class.getPackage().getName() + "." + name);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return url;
    }

    /** Runs the main looper by time (screens debounce, the player re-posts) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** Lets the screens settle: work on background threads delivers while the main looper runs by time. */
    public static void idle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the main looper for exactly that much time at once (no real time passes). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The first value of the stream (null for an empty one), or its error as an AssertionError. */
    @SuppressWarnings("unchecked")
    public static <T> T first(Observable<T> observable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(value -> result.compareAndSet(null, value == null ? NONE : value),
                error -> result.compareAndSet(null, new AssertionError(error)), () -> result.compareAndSet(null, NONE));
        await(() -> result.get() != null);
        if (result.get() instanceof AssertionError) {
            throw (AssertionError) result.get();
        }
        return result.get() == NONE ? null : (T) result.get();
    }

    /** PlayService run as the system runs it: created, listed as running, and bound to whoever binds it. */
    public static PlayService startPlayer() {
        checkSession();
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean restored = new AtomicBoolean();
        PlayServiceListener restore = new PlayServiceListener() {
            @Override
            public void onPlayerQueueUpdated() {
                restored.set(true);
            }
        };
        player = Robolectric.buildService(PlayService.class);
        player.get().addPlayerListener(restore);
        player.create();
        ComponentName name = new ComponentName(app, PlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, player.get().onBind(new Intent(app, PlayService.class)));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = name;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        try {
            // The service restores its queue from the recent-play list on a thread: the test plays once that is done.
            await(restored::get);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        player.get().removePlayerListener(restore);
        return player.get();
    }

    /** Ends the player service, as the system ends it. */
    public static void stopPlayer() {
        ServiceController<PlayService> running = player;
        player = null;
        running.destroy();
    }

    /** The title of the player's song, once one plays. */
    public static String playing() throws Exception {
        await(() -> PlayerManager.getInstance().isPlaying());
        return player.get().getCurrentMusic().getTitle();
    }

    /** Songs "Mira Solenne - name" that the player can play; those on the device are in the library, as its scan stores them. */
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
                MusicLibrary.saveMusic(music);
            }
            songs.add(music);
        }
        return songs;
    }

    public static void play(PlayService service, List<Music> songs, int index) {
        service.setPlayListAt(songs, index);
        idle(100);
    }

    /** A song of the stand-in server's catalogue ("Artist - Title"), stored as the app stores one it lists. */
    public static Music song(String videoId, String title) {
        Music song = new Music();
        song.setTitle(title);
        song.setPath(videoId);
        song.setMusicType(MusicType.YOUTUBE);
        song.setMusicId(-1L);
        MusicLibrary.saveMusic(song);
        return song;
    }

    /** A song file on the device, as the app stores one its scan found; the player can play it. */
    public static Music deviceSong(String title) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), title + ".mp3");
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Music song = new Music();
        song.setTitle(title);
        song.setPath(file.getPath());
        song.setMusicType(MusicType.LOCAL_MP3);
        song.setMusicId(-1L);
        MusicLibrary.saveMusic(song);
        return song;
    }

    /** A user's play list holding the songs in their order. */
    public static PlayList playList(String name, Music... songs) {
        DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        PlayList list = new PlayList(null, name, 1, 1, "", LocalPlayListType.CUSTOM, 0L);
        session.getPlayListDao().insert(list);
        for (int i = 0; i < songs.length; i++) {
            session.getPlayMusicTableDao().insert(new PlayMusicTable(null, list.getPlayListId(), i, i, songs[i].getMusicId()));
        }
        return list;
    }

    /** The titles of the songs stored in the user's play list of that name (null: Favorites), in their order. */
    public static List<String> storedSongs(String playList) {
        DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        session.clear();
        List<String> titles = new ArrayList<>();
        PlayList list = session.getPlayListDao().queryBuilder().where(playList == null
                ? PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())
                : PlayListDao.Properties.PlayListName.eq(playList)).unique();
        for (PlayMusicTable entry : session.getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(list.getPlayListId()))
                .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder).list()) {
            titles.add(entry.getMusic().getTitle());
        }
        return titles;
    }

    /** The names of the user's play lists as stored. */
    public static List<String> storedPlayLists() {
        List<String> names = new ArrayList<>();
        for (PlayList list : PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())).list()) {
            names.add(list.getPlayListName());
        }
        return names;
    }
}
