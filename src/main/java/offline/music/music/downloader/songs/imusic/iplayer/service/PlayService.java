/*
 * Runs music playback as an Android service that owns the play queue, the current index and track,
 * and its own playState, and reports every change to registered listeners. Requests arrive as
 * intent actions, either through onStartCommand or, when the service is already running on Android
 * O and later, through an EventBus post; both are handled in startCommandCallback. Play requests
 * go through canPlay, playIndex, playMusic and startPlayback, and the player callbacks (onStart,
 * onPrepared, onCompletion, onError) then move playState along. A main-thread handler runs delayed
 * checks for the float window, wifi changes and auto-stop after a long pause. Locker mode backs up
 * the queue and takes YouTube entries out of it until the locker is turned off.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import rx.Subscription;

import com.android.base.event.EventBus;
import com.android.base.log.Logger;
import com.android.business.exception.PlayUrlException;
import com.android.business.subscriber.ListSubscriber;
import com.sound.music.player.MusicPlayer;


import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.IPlayAidlInterface;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.UsageStats;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.equalizer.EqualizerManager;
import offline.music.music.downloader.songs.imusic.iplayer.event.FlagHolder;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.DownloadQueue;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.notification.AlarmHelper;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyRegistry;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.observer.MusicSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.receiver.NotificationClickReceiver;
import offline.music.music.downloader.songs.imusic.iplayer.receiver.RemoteControlReceiver;
import offline.music.music.downloader.songs.imusic.iplayer.timer.SleepTimer;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.types.WindowMode;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ToastUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayTracker;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayTrackerFactory;

/**
 * Holds the queue (playQueue, playIndex, currentMusic) and playState, its own record of where
 * playback stands, which most guards test instead of asking the player. Player events arrive
 * through overridden base-class callbacks. It also listens to shared preferences, and it uses its
 * ServiceConnection methods to keep ProtectService bound.
 */
public class PlayService extends LockerService implements ServiceConnection,
        SharedPreferences.OnSharedPreferenceChangeListener, PlaybackControl {

    private static final String TAG = "PlayService";

    /**
     * Every playback event goes to these listeners. Because it is a CopyOnWriteArrayList, a
     * listener may add or remove itself during one of the for-each notify loops without a
     * ConcurrentModificationException.
     */
    final CopyOnWriteArrayList<PlayServiceListener> playerListeners = new CopyOnWriteArrayList<>();

    /**
     * notifyLoaded tells these whether a loadMoreMusicThen call appended a page (true) or failed
     * or had no loadable source (false).
     */
    private CopyOnWriteArrayList<PlayListSource.Callback> playListListeners = new CopyOnWriteArrayList<>();

    // 播放列表，队列
    private final List<Music> playQueue = new ArrayList<>();
    // 备份列表, 锁屏模式开启时备份列表，关闭时恢复列表
    private final List<Music> backupQueue = new ArrayList<>();
    /**
     * onLockChanged fills this with the YOUTUBE entries it strips from playQueue when the locker
     * is enabled, and clears it at the start of each enable pass.
     */
    private final List<Music> removedYouTubeMusics = new ArrayList<>();

    /**
     * Wall-clock millis at which the current stretch of playback began, or -1 when no stretch is
     * open. savePlayTime adds the elapsed span to the stored total and sets this back to -1, so
     * each span is counted once.
     */
    private long playStartTime = -1;
    // 当前播放的歌曲index
    private int playIndex = -1;
    /**
     * Pending lookup of a YouTube play path. It is unsubscribed before a new lookup and on pause,
     * so a late result cannot start a track the user has left.
     */
    private Subscription youTubePathSubscription;
    /**
     * The running page load from songSource; cancelLoading drops it before a new load or a new
     * list replaces the queue.
     */
    private Subscription loadSubscription;
    /**
     * Set by checkEmptyQueue while it loads the local list into an empty queue; while it is still
     * live, no second load is started.
     */
    private Subscription playListSubscription;
    /**
     * Paged source the queue came from, or null for a fixed list; hasMoreMusic and
     * loadMoreMusicThen read from it, and saveCurrentPlayList prefers its id.
     */
    private PlayListSource songSource;
    private Music currentMusic;
    /**
     * Read from preferences in onCreate and again when the play_mode key changes; switchPlayMode
     * only writes the preference and does not touch this field.
     */
    private PlayMode playMode;
    /**
     * Moves to PLAYING in onStart, PREPARING in startPlayback and loadMoreMusicThen, PAUSE or IDLE
     * in pause, and IDLE in stop2.
     */
    private PlayerState playState = PlayerState.STATE_IDLE;
    /**
     * Set by pause and read by onResume, which then reports a pause instead of starting the
     * player; startPlayback clears it when it sets a new source.
     */
    private boolean resumeOnPrepared;
    /**
     * Set when enterFloatMode pauses an active video track; when the float preference is turned on
     * later, onSharedPreferenceChanged resumes playback once and clears it.
     */
    private boolean resumeAfterFloat = false;
    private WifiStateReceiver wifiStateReceiver;
    /**
     * Tracker for SOUND_CLOUD tracks; onStart stamps the start time, pause resets it, onDestroy
     * resets it and sets it to null.
     */
    private PlayTracker soundCloudCache;
    /**
     * Tracker for YOUTUBE tracks, used the same way as soundCloudCache.
     */
    private PlayTracker youTubeCache;
    /**
     * Set by prepareCache for each new track; onStart and pause touch the trackers only while it
     * is true.
     */
    private boolean cacheReady = false;
    private NotificationClickReceiver notificationClickReceiver;
    private AudioFocusController serviceHelper;
    /**
     * Set by pauseForYouTube or setWaitingResume when playback is paused behind a dialog;
     * resumeIfWaiting restarts play once and clears it, and stop2 clears it too.
     */
    private boolean waitingResume = false;
    /**
     * Follows the buffering start and end info events from onInfo; playOrPause ignores a pause
     * request while this is set and the position is still 0.
     */
    private boolean buffering;
    /**
     * When true, the sleep timer ends playback in onCompletion after the current track finishes,
     * instead of at once.
     */
    private boolean timerCloseAtEnd;
    private ProgressTracker progressTracker;

    /**
     * Target index of the last playNext; kept in a field so the load-more callback can still read
     * it after the page arrives.
     */
    private int pendingIndex = -1;
    /**
     * Set when an exit-notify request comes in while the PlayerManager view is showing; the next
     * stop2 refreshes the delayed notify tasks once and clears it.
     */
    private boolean exitPending;

    /**
     * Starts the service. A non-empty from becomes the intent action, so startCommandCallback
     * dispatches on it.
     */
    public static void startPlayService(Context context, String from) {
        Intent intent = new Intent(context, PlayService.class);
        if (!TextUtils.isEmpty(from)) {
            intent.setAction(from);
        }
        startServiceSafely(context, intent);
    }

    /**
     * Android O and later need startForegroundService for a start from the background; onCreate
     * answers it with a short startForeground. Any exception is logged and not thrown.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    public static void startFromIntent(Context context, Intent i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ServiceUtils.isServiceRunning(context, PlayService.class) == true) {
                EventBus.getInstance().post(i);
            } else {
                startServiceSafely(context, i);
            }

        } else {
            context.startService(i);
        }
    }

    /**
     * Same routing as startFromIntent, but the intent is built here from action with this service
     * as the target.
     */
    public static void startFromAction(Context context, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isServiceRunning = ServiceUtils.isServiceRunning(context, PlayService.class);
            if (isServiceRunning) {
                Intent i = new Intent(context, PlayService.class)
                        .setAction(action);
                EventBus.getInstance().post(i);
            } else {
                PlayService.startPlayService(context, action);
            }
        } else {
            Intent i = new Intent(context, PlayService.class)
                    .setAction(action);
            context.startService(i);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getInstance().register(this);
        PlayerManager.getInstance().attachService(this);
        serviceHelper = new AudioFocusController(this);
        progressTracker = new ProgressTracker(this);
        // startForegroundService requires a startForeground call soon after start; the
        // notification is posted on the music channel and removed at once, so the service does not
        // stay in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel((NotificationManager) getSystemService(NOTIFICATION_SERVICE), "offline.music.music.downloader.songs.imusic.iplayer.MUSIC_CHANNEL_ID");
            startForeground(9, new NotificationCompat.Builder(this,
                    "offline.music.music.downloader.songs.imusic.iplayer.MUSIC_CHANNEL_ID").setSmallIcon(R.mipmap.ic_notification).build());
            stopForeground(true);
        }
        NotifyRegistry.getManager().attachService(this);
        // Refills playQueue from the recent-play list on an IO thread; the items reach the queue
        // later on the main thread.
        restoreRecentQueue();
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
        playMode = PlayMode.fromIndex(PlayerUtils.getPlayModeIndex());
        registerReceivers();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).registerMediaButtonEventReceiver(new ComponentName(this, RemoteControlReceiver.class));
        soundCloudCache = PlayTrackerFactory.getSecondaryTracker();
        youTubeCache = PlayTrackerFactory.getPrimaryTracker();
        // localPlayer is a field of the base service.
        EqualizerManager.getInstance().load(localPlayer);
        PlayStateObserver.getInstance().register();
        // After this, PlayStateObserver changes reach update().
        PlayStateObserver.getInstance().addObserver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCommandCallback(intent);
        return START_NOT_STICKY;
    }

    @Subscribe
    public void startCommandCallback(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        final String action = intent.getAction();
        switch (action) {
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PLAY_PAUSE": {
                togglePlayPause();
                break;
            }
            // Handled exactly like play/pause.
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_FLOAT_PERMISSION": {
                togglePlayPause();
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PAUSE":

                // Pauses a playing track and stops one that is still preparing; a paused or idle
                // service is left as it is.
                pauseOrStop();
                break;
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_NEXT": {
                next();
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PREVIOUS": {
                previous();
                break;
            }

            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_PROTECT_SERVICE": {
                // Binds ProtectService with this service as the connection; onServiceDisconnected
                // starts and binds it again whenever it drops.
                Intent bindIntent = new Intent(this, ProtectService.class);
                bindService(bindIntent, this, BIND_IMPORTANT);
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_WIDGET_ENABLE": {
                // Only re-announces the current state so listeners, such as a newly enabled
                // widget, can redraw.
                notifyStateChanged();
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_STOP": {
                stop2();
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PREVIOUS_NOTIFY": {
                playPrevious(true);
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_NEXT_NOTIFY": {
                playNext(true);
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PLAY_PAUSE_NOTIFY": {
                playOrPause(true);
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_START_EXIT_NOTIFY": {
                // While the player view is showing, the refresh is put off until the next stop2 by
                // way of exitPending.
                if (PlayerManager.getInstance().isShowing()) {
                    exitPending = true;
                } else {
                    NotifyStats.getInstance().refreshDelayedTasks();
                }
                break;
            }

            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_CANCEL_EXIT_NOTIFY": {
                // Clears a deferred exit as well as cancelling the scheduled tasks.
                exitPending = false;
                NotifyStats.getInstance().cancelDelayedTasks();
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_TIMER_CLOSE": {
                // With KEY_TIMER_CLOSE_END set, a playing service only marks timerCloseAtEnd and
                // onCompletion finishes the job; if nothing is playing, it stops now and finishes
                // and resets the timer. Without the extra it stops at once.
                boolean timerCloseAtEnd = intent.getBooleanExtra("KEY_TIMER_CLOSE_END", false);
                if (timerCloseAtEnd) {
                    // timerCloseAtEnd is known to be true here, so this stores isPlaying().
                    this.timerCloseAtEnd = timerCloseAtEnd && isPlaying();
                    if (!isPlaying()) {
                        stop2();
                        SleepTimer.getInstance().notifyFinished();
                        SleepTimer.getInstance().reset();
                    }
                } else {
                    stop2();
                }
                break;
            }
            case "offline.music.music.downloader.songs.imusic.iplayer.ACTION_TIMER_RESTART": {
                // Cancels a pending end-of-track close; nothing else changes.
                this.timerCloseAtEnd = false;
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this);
        serviceHelper.abandonFocus();
        progressTracker.release();
        NotifyRegistry.getManager().dismiss(true);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
        unregisterReceivers();
        handler.removeCallbacksAndMessages(null);
        cacheReady = false;
        if (soundCloudCache != null) {
            soundCloudCache.reset();
            soundCloudCache = null;
        }
        if (youTubeCache != null) {
            youTubeCache.reset();
            youTubeCache = null;
        }
        EqualizerManager.getInstance().release();
        PlayStateObserver.getInstance().deleteObserver(this);
        PlayStateObserver.getInstance().unregister();
        try {
            unbindService(this);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        }
        Logger.debug(TAG, " PlayService onDestroy");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // Only logs, under ProtectService's tag.
        Logger.debug(ProtectService.class.getSimpleName(), "PlayService onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        // When ProtectService goes away, it is started and bound again, so the binding lasts for
        // the service's lifetime; failures are printed.
        Logger.debug(ProtectService.class.getSimpleName(), "PlayService onServiceDisconnected");
        try {
            Intent intentService = new Intent(this, ProtectService.class);
            startService(intentService);
            Intent i = new Intent(this, ProtectService.class);
            bindService(i, this, BIND_IMPORTANT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInfo(MusicPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                buffering = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                buffering = false;
                break;
        }
        if (!isIdle()) {
            for (PlayServiceListener listener : playerListeners) {
                listener.onBufferingChanged(mp, what, extra);
            }
        }
        return true;
    }

    @Override
    public void onPrepared(MusicPlayer mp) {
        if (isPreparing() || isPaused()) {
            for (PlayServiceListener listener : playerListeners) {
                listener.onPlayPrepared();
            }
        }
        super.onPrepared(mp);
    }

    @Override
    public void onBufferingUpdate(MusicPlayer mp, int percent) {
        // percent is passed through unchanged.
        for (PlayServiceListener listener : playerListeners) {
            listener.onBufferProgressUpdated(percent);
        }
    }

    @Override
    public void onCompletion(MusicPlayer mp) {
        savePlayTime();
        next();
        if (timerCloseAtEnd) {
            timerCloseAtEnd = false;
            SleepTimer.getInstance().reset();
            SleepTimer.getInstance().notifyFinished();
            stop2();
            return;
        }
    }

    @Override
    public boolean onError(final MusicPlayer mp, int what, final int extra) {
        savePlayTime();
        if (MediaPlayer.MEDIA_ERROR_UNSUPPORTED == extra ||
                MediaPlayer.MEDIA_ERROR_MALFORMED == extra) {
            deleteCurrentMusic();
        } else {
            playQueue.remove(currentMusic);
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                stop2();
                Toast.makeText(getApplicationContext(), R.string.tips_online_load_error, Toast.LENGTH_SHORT).show();
            } else {
                skipFailedMusic();
            }
        }
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Reads playState only; the player itself is not asked.
        return playState == PlayerState.STATE_PLAYING;
    }

    public boolean isPaused() {
        return playState == PlayerState.STATE_PAUSE;
    }

    @Override
    public boolean isPreparing() {
        return playState == PlayerState.STATE_PREPARING;
    }

    public boolean isIdle() {
        return playState == PlayerState.STATE_IDLE;
    }

    /**
     * Both isLoading and isBuffering mean PREPARING here; the buffering field set by onInfo is not
     * consulted.
     */
    public boolean isLoading() {
        return isPreparing();
    }

    public boolean isBuffering() {
        return isPreparing();
    }

    public PlayerState getPlayState() {
        return playState;
    }

    @Override
    public void pauseOrStop() {
        if (isPlaying()) {
            pause();
        } else if (isPreparing()) {
            stop2();
        }
    }

    public void stop2() {
        // Saves time and removes the float view even when already idle; the rest runs only for an
        // active or paused service.
        Logger.info(TAG, "stop()");
        savePlayTime();
        PlayerManager.getInstance().removeFloatView();
        if (isIdle()) {
            return;
        }
        pause();
        resumeAfterFloat = false;
        waitingResume = false;
        pauseAll();
        // pause() leaves the state at PAUSE only when the track was playing. In the other cases
        // the pause callbacks (listeners, notification, the 60 s auto-stop) are sent from here.
        if (playState != PlayerState.STATE_PAUSE) {
            onPlaybackPaused();
        }
        playState = PlayerState.STATE_IDLE;
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayerStopped();
        }
        // Carries out an exit that was deferred while the player view was showing.
        if (exitPending) {
            exitPending = false;
            NotifyStats.getInstance().refreshDelayedTasks();
        }
    }

    /**
     * The notification was closed: playback stops and the views that control it close too.
     */
    public void onNotificationDismissed() {
        stop2();
        // Listeners get onPlayerStopped from stop2 first, then onPlayerDismissed.
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayerDismissed();
        }
    }

    @Override
    public void togglePlayPause() {
        playOrPause(false);
    }

    /**
     * Only an alias for togglePlayPause: on a playing service it pauses.
     */
    public void resume() {
        togglePlayPause();
    }

    public void playOrPause(boolean fromNotification) {
        // An empty queue starts a load of the local list and this request ends; the new list plays
        // through setPlayList once it arrives.
        if (checkEmptyQueue()) {
            return;
        }
        if (isPreparing()) {
            stop2();
        } else if (isPlaying()) {
            // A pause request is ignored while buffering at position 0, before any audio has
            // played.
            if (buffering && getPosition() == 0) {
                return;
            }
            pause();
        } else if (isPaused()) {
            // normalizeIndex keeps the lookup inside the queue even if playIndex is -1 or past the
            // end.
            if (!canPlay(playQueue.get(normalizeIndex(getPlayIndex())), 0,
                    fromNotification)) {
                return;
            }
            // True means prepareOnlineMusic has paused or stopped for wifi-only and shown a dialog
            // or toast, so start2 must not run.
            if (prepareOnlineMusic()) {
                return;
            }
            // For a video track that needs a prompt, start2 is skipped; the 500 ms check posted
            // next then reaches enterFloatMode and the prompt.
            if (isNoPromptNeeded()) {
                start2();
            }
            postCheckDelayed();
        } else {
            // Idle: the current index is played from scratch through playIndex, after the same
            // canPlay check.
            int index = normalizeIndex(getPlayIndex());
            if (index < 0 || index >= playQueue.size()) {
                return;
            }
            Music music = playQueue.get(index);
            if (!canPlay(music, 0, fromNotification)) {
                return;
            }
            playIndex(getPlayIndex());
        }
    }

    @Override
    public void onStart() {
        // Closes any open span and opens a new one at now. Only when playState was not already
        // PLAYING does it move to PLAYING and announce the change.
        super.onStart();
        savePlayTime();
        playStartTime = System.currentTimeMillis();
        if (!isPlaying()) {
            if (currentMusic == null) {
                return;
            }
            playState = PlayerState.STATE_PLAYING;
            if (currentMusic.getMusicType() == MusicType.YOUTUBE) {
                // When a YouTube track's stored duration is 100 and the player reports a positive
                // duration, the player's value is stored on the track and written back to the
                // database.
                if (currentMusic.getDuration() == 100 && getCurrentPlayer().getDuration() > 0) {
                    currentMusic.setDuration(getCurrentPlayer().getDuration());
                    PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().rx().update(currentMusic).subscribe(new ListSubscriber<>());
                }
            }
            if (!PlayerManager.getInstance().isShowing()) {
                PlayerManager.getInstance().refreshState();
            }
            NotifyRegistry.getManager().onPlay(currentMusic);
            notifyStateChanged();
            progressTracker.refresh();
            for (PlayServiceListener listener : playerListeners) {
                listener.onPlayStarted();
            }
            // Stamped only at position 0, so a resume in mid-track does not restart the tracker's
            // timer.
            if (cacheReady && getPosition() == 0) {
                if (currentMusic != null && currentMusic.getMusicType() == MusicType.SOUND_CLOUD) {
                    if (soundCloudCache != null) {
                        soundCloudCache.setTrackStart(System.currentTimeMillis());
                    }
                } else if (currentMusic != null && currentMusic.getMusicType() == MusicType.YOUTUBE) {
                    if (youTubeCache != null) {
                        youTubeCache.setTrackStart(System.currentTimeMillis());
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // When pause set resumeOnPrepared, the flag is consumed and a pause is reported instead of
        // starting; otherwise start2 is tried and any exception is logged.
        super.onResume();
        if (resumeOnPrepared) {
            resumeOnPrepared = false;
            onPlaybackPaused();
        } else {
            try {
                start2();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    @Override
    public void onSeek(int position) {
        super.onSeek(position);
        for (PlayServiceListener listener : playerListeners) {
            listener.onProgressUpdated(getCurrentPlayer().getPosition());
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        super.update(observable, arg);
        if (observable == null || !(observable instanceof PlayStateObserver)) {
            return;
        }
        if (!PlayerUtils.isLockerDisabled()) {
            ((DownloadQueue) LikeDownloadEngine.getInstance()).cancelAll(false);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("play_mode".equals(key)) {
            playMode = PlayMode.fromIndex(PlayerUtils.getPlayModeIndex());
            Toast.makeText(this, getString(playMode.titleResId), Toast.LENGTH_SHORT).show();
            for (PlayServiceListener listener : playerListeners) {
                listener.onPlayModeChanged(playMode);
            }
            notifyStateChanged();
        } else if ("VIDEO_WIFI_ONLY".equals(key)) {
            prepareOnlineMusic();
        } else if ("FLOAT_WINDOW_ENABLE".equals(key)) {
            if (PlayerUtils.isFloatEnabled()) {
                if (resumeAfterFloat) {
                    togglePlayPause();
                    resumeAfterFloat = false;
                }
            } else {
                if (isPlaying() || isPreparing()) {
                    handler.removeMessages(1002);
                    enterFloatMode(false);
                }
            }
        }
    }

    @Override
    protected boolean initYoutubePlayer() {
        return super.initYoutubePlayer() && (isPlaying() || isPreparing());
    }

    /**
     * Wifi state changes are debounced: each one restarts a 4 s timer for message 1003, so a burst
     * of changes leads to a single recheck. Connectivity changes post a FlagHolder with the
     * current availability on the EventBus.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                handler.removeMessages(1003);
                handler.sendEmptyMessageDelayed(1003, 4000L);
            } else if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                EventBus.getInstance().post(new FlagHolder(NetworkUtils.isNetworkAvailable(getApplicationContext())));
            }
        }
    }

    /**
     * The notification-click receiver is registered only on O and later; unregisterReceivers
     * checks it for null for that reason.
     */
    private void registerReceivers() {
        wifiStateReceiver = new WifiStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationClickReceiver = new NotificationClickReceiver();
            IntentFilter notificationFilter = new IntentFilter(
                    "offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
            registerReceiver(notificationClickReceiver, notificationFilter);
        }
        AlarmHelper.registerAlarmReceiver();
    }

    /**
     * Exceptions are printed and not rethrown, so onDestroy goes on.
     */
    private void unregisterReceivers() {
        try {
            if (wifiStateReceiver != null) {
                unregisterReceiver(wifiStateReceiver);
            }
            if (notificationClickReceiver != null) {
                unregisterReceiver(notificationClickReceiver);
            }
            AlarmHelper.unregisterAlarmReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    prepareOnlineMusic();
                    LikeDownloadEngine.getInstance().pauseIfWifiOnly(true);
                    break;

                case 1005:
                    if (isPaused()) {
                        stop2();
                    }
                    break;

                case 1002:
                    enterFloatMode(true);
                    break;
            }
        }
    };

    @Override
    public void onLockChanged(boolean lockerEnabled) {
        if (lockerEnabled) {
            if (playQueue.size() <= 0) {
                return;
            }
            // Pauses a YouTube track that is playing or preparing and shows the locker dialog;
            // true means playback should go on after the queue is cut down.
            boolean resume = pauseForYouTube();
            removedYouTubeMusics.clear();
            for (int i = 0; i < playQueue.size(); i++) {
                Music music = playQueue.get(i);
                if (music.getMusicType() == MusicType.YOUTUBE) {
                    removedYouTubeMusics.add(music);
                }
            }
            if (removedYouTubeMusics.size() <= 0) {
                return;
            }
            backupQueue.clear();
            backupQueue.addAll(playQueue);

            playQueue.removeAll(removedYouTubeMusics);
            if (currentMusic != null) {
                playIndex = playQueue.indexOf(currentMusic);
                if (playIndex < 0) {
                    playIndex = 0;
                }
            }
            if (resume && playQueue.size() > 0) {
                playIndex(playIndex);
            }
        } else {
            if (backupQueue.size() <= 0) {
                return;
            }
            playQueue.clear();
            playQueue.addAll(backupQueue);
            backupQueue.clear();
            if (currentMusic != null) {
                playIndex = playQueue.indexOf(currentMusic);
                if (playIndex < 0) {
                    playIndex = 0;
                }
            }
        }
    }

    /**
     * Runs only from PREPARING or PAUSE, and the player starts only when audio focus is granted.
     * playState is not changed here; onStart does that.
     */
    void start2() {
        Logger.info(TAG, "start()");
        if (!isPreparing() && !isPaused()) {
            return;
        }
        if (serviceHelper.requestFocus()) {
            getCurrentPlayer().start();
        }
    }

    /**
     * Does nothing when the base class has no current player. Cancels a pending YouTube path
     * lookup so it cannot start playback later.
     */
    public void pause() {
        if (getCurrentPlayer() == null) {
            return;
        }
        // Makes the next onResume report a pause instead of starting the player.
        resumeOnPrepared = true;
        if (youTubePathSubscription != null && !youTubePathSubscription.isUnsubscribed()) {
            youTubePathSubscription.unsubscribe();
        }
        if (isPlaying()) {
            getCurrentPlayer().pause();
            savePlayTime();
            playState = PlayerState.STATE_PAUSE;
        } else if (isPreparing()) {
            playState = PlayerState.STATE_IDLE;
        }
        if (cacheReady) {
            if (soundCloudCache != null) {
                soundCloudCache.reset();
            }
            if (youTubeCache != null) {
                youTubeCache.reset();
            }
        }
    }

    /**
     * Ignored unless playing or paused. The progress tracker and listeners get the requested
     * position, not one read back from the player.
     */
    public void seekTo(int position) {
        if (isPlaying() || isPaused()) {
            getCurrentPlayer().seekTo(position);
            progressTracker.refresh();
            for (PlayServiceListener listener : playerListeners) {
                listener.onProgressUpdated(position);
            }
        }
    }

    public int getPosition() {
        // 0 while idle or preparing, so callers never query a player that is not ready.
        return (isPlaying() || isPaused()) ? getCurrentPlayer().getPosition() : 0;
    }

    public int getCurrentPosition() {
        return getPosition();
    }

    /**
     * Wraps one step past either end: with 5 tracks, -1 becomes 4, 5 becomes 0 and 3 stays 3.
     * Values further out are returned unchanged, and on an empty queue a negative index becomes
     * -1.
     */
    public int normalizeIndex(int index) {
        if (index < 0) {
            index = playQueue.size() - 1;
        } else if (index >= playQueue.size()) {
            index = 0;
        }
        return index;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    /**
     * fromWhat tags the caller for onNotifyAction: 1 from playNext, 2 from playPrevious, 0 from
     * playOrPause.
     */
    public void playAt(boolean fromNotification, int fromWhat, int index) {
        if (playQueue.isEmpty()) {
            return;
        }
        index = normalizeIndex(index);
        if (!canPlay(playQueue.get(index), fromWhat, fromNotification)) {
            return;
        }
        playIndex(index);
    }

    /**
     * 播放下一首
     *
     * @param manual 是否为手动控制, 即是否用户点击按钮
     */
    public void playNext(final boolean manual) {
        if (checkEmptyQueue()) {
            return;
        }
        // manual is passed to playAt as fromNotification.
        pendingIndex = -1;
        switch (playMode) {
            case SHUFFLE:
                // May pick the current track again.
                pendingIndex = new Random().nextInt(playQueue.size());
                playAt(manual, 1, pendingIndex);
                break;
            case SINGLE:
                pendingIndex = playIndex;
                playAt(manual, 1, pendingIndex);
                break;
            default:
                // At the end of the queue with more pages available, the page is loaded first and
                // the callback plays pendingIndex, the first new track. Example: 10 tracks at
                // index 9 gives 10; with a source that can load, the page is appended and 10
                // plays; without one, normalizeIndex wraps 10 to 0.
                pendingIndex = playIndex + 1;
                if (playQueue.size() == pendingIndex && hasMoreMusic()) {
                    loadMoreMusicThen(new Runnable() {
                        @Override
                        public void run() {
                            playAt(manual, 1, pendingIndex);
                        }
                    });
                } else {
                    playAt(manual, 1, pendingIndex);
                }
                break;
        }
    }

    public void next() {
        playNext(false);
    }

    /**
     * Never loads more pages. In sequential mode, from index 0 the target is -1, which playAt
     * wraps to the last track.
     */
    public void playPrevious(boolean manual) {
        if (checkEmptyQueue()) {
            return;
        }
        int index = 0;
        switch (playMode) {
            case SHUFFLE:
                index = new Random().nextInt(playQueue.size());
                break;
            case SINGLE:
                index = playIndex;
                break;
            default:
                index = playIndex - 1;
                break;
        }
        playAt(manual, 2, index);
    }

    public void previous() {
        playPrevious(false);
    }

    /**
     * Does not run canPlay; callers that need the locker check go through playAt.
     */
    public void playIndex(int index) {
        if (checkEmptyQueue()) {
            return;
        }
        playIndex = normalizeIndex(index);
        playMusic(playQueue.get(playIndex));
    }

    /**
     * Returns true for an empty queue and starts a single load of the local list; setPlayList then
     * plays its first track. When the load ends with the queue still empty, or fails, a toast says
     * so. The caller's own request is not repeated.
     */
    private boolean checkEmptyQueue() {
        if (playQueue.isEmpty()) {
            if (playListSubscription == null || playListSubscription.isUnsubscribed()) {
                playListSubscription = MusicLibrary.getLocalMusicList("LOCAL_PLAY_LIST_ID")
                        .subscribe(new ListSubscriber<List<Music>>() {
                            @Override
                            public void onNext(List<Music> musics) {
                                super.onNext(musics);
                                if (musics != null && musics.size() > 0) {
                                    setPlayList(musics);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                if (playQueue.size() <= 0) {
                                    Toast.makeText(getApplicationContext(),
                                            R.string.play_list_is_empty, Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                onCompleted();
                            }
                        });
            }
            return true;
        }
        return false;
    }

    /**
     * Starts three things: the 500 ms float check, an IO-thread update of the recent-play list,
     * and playback. The recent-play step saves the music and either inserts a link row, refreshing
     * the list cover and sending RECENT_PLAY_ADD_EVENT, or moves the existing row's time to now
     * and sends RECENT_PLAY_UPDATE_EVENT.
     */
    public void playMusic(final Music music) {
        postCheckDelayed();
        final DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()))
                .rx()
                .unique()
                .map(new rx.functions.Func1() {
                    public Boolean updateRecentPlay(PlayList input) {
                        MusicLibrary.saveMusic(music);
                        PlayMusicTableDao dao = session.getPlayMusicTableDao();
                        PlayMusicTable table = dao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(input.getPlayListId()),
                                        PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .unique();
                        if (table == null) {
                            dao.insert(new PlayMusicTable(null, input.getPlayListId(), 0,
                                    System.currentTimeMillis(), music.getMusicId()));
                            MusicLibrary.refreshPlayListCover(input);
                            return true;
                        }
                        table.setPlayMusicCreateTime(System.currentTimeMillis());
                        dao.update(table);
                        return false;
                    }

                    @Override
                    public Object call(Object o) {
                        return updateRecentPlay((PlayList) o);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean ret) {
                        super.onNext(ret);
                        setEventName(ret ? "RECENT_PLAY_ADD_EVENT" : "RECENT_PLAY_UPDATE_EVENT");
                    }
                });
        currentMusic = music;
        UsageStats.reportPlayUser();
        // enabled is a field of the base service. A non-YouTube track, or any track while enabled
        // is true, plays from getMusicPlayPath at once. Otherwise startPlayback runs with no path,
        // which moves only the state and UI to PREPARING, and the path is fetched separately.
        if (enabled || currentMusic.getMusicType() != MusicType.YOUTUBE) {
            String path = music.getMusicPlayPath(this);
            startPlayback(music, path);
        } else {
            startPlayback(music, null);
            if (youTubePathSubscription != null && !youTubePathSubscription.isUnsubscribed()) {
                youTubePathSubscription.unsubscribe();
            }
            youTubePathSubscription = music.getYouTubePath(this, new MusicSubscriber<String>(music) {
                @Override
                public void onNext(String path) {
                    super.onNext(path);
                    // The path is used only while the same track is still current, so a late
                    // answer for a track the user skipped is dropped.
                    if (getMusic() == currentMusic) {
                        startPlayback(currentMusic, path);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (getMusic() != currentMusic) {
                        return;
                    }
                    // A PlayUrlException deletes the track; other errors stop playback with a
                    // toast when offline, or move on with next() when online.
                    if (e instanceof PlayUrlException) {
                        deleteCurrentMusic();
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        stop2();
                        Toast.makeText(getApplicationContext(), R.string.tips_online_load_error, Toast.LENGTH_SHORT).show();
                    } else {
                        next();
                    }
                }
            });
        }
        PlayerUtils.notifyPlayChanged();
    }

    /**
     * Shows or refreshes the PlayerManager view for video types and removes it for others. Resets
     * and selects the base player for currentMusic, and with a path sets the source and prepares.
     * With no path, only state and UI move to PREPARING, and a later call with the path completes
     * it.
     */
    private void startPlayback(Music music, String path) {
        try {
            if (currentMusic == null
                    || (currentMusic != null && (currentMusic.getMusicType() == MusicType.YOUTUBE
                    || currentMusic.getMusicType() == MusicType.LOCAL_MP4))) {
                if (!PlayerManager.getInstance().isShowing()) {
                    PlayerManager.getInstance().refreshState();
                }
            } else {
                PlayerManager.getInstance().removeFloatView();
            }
            restorePlayers();
            selectPlayer(currentMusic);
            if (!TextUtils.isEmpty(path)) {
                // A new source starts with no buffering flag and no pending pause from an earlier
                // pause().
                buffering = false;
                resumeOnPrepared = false;
                getCurrentPlayer().setDataSource(path);
                getCurrentPlayer().prepare();
            }
            playState = PlayerState.STATE_PREPARING;
            notifyMusicChanged(music);
            prepareCache(music);
            NotifyRegistry.getManager().onPlay(music);
            notifyStateChanged();
            progressTracker.trackMusic(currentMusic, playQueue.size());
            progressTracker.refresh();
            prepareOnlineMusic();
            // The saved key lets restoreCurrentPosition find this track after a restart.
            if (music.getMusicId() != null) {
                PlayerUtils.saveCurrentMusicKey(music.getPrimarykey());
            }
            saveCurrentPlayList(music);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // With read-storage permission the file is treated as bad and deleted with its
            // records; without it, the track is only dropped from the queue and skipped.
            e.printStackTrace();
            if (PermissionHelper.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                deleteCurrentMusic();
            } else {
                playQueue.remove(currentMusic);
                skipFailedMusic();
            }
        } catch (IllegalStateException e) {
            // The local player is rebuilt and playMusic is run again with the same track.
            e.printStackTrace();
            initLocalPlayer();
            playMusic(currentMusic);
        }
    }

    /**
     * Each pause restarts the 60 s 1005 timer; if the service is still paused when it fires, stop2
     * runs.
     */
    private void onPlaybackPaused() {
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayPaused();
        }
        NotifyRegistry.getManager().onPause(currentMusic);
        notifyStateChanged();
        progressTracker.refresh();
        handler.removeMessages(1005);
        handler.sendEmptyMessageDelayed(1005, 60000L);
    }

    /**
     * Inserts at playIndex, pushing the current track down, when playIndex is a valid index other
     * than the last; otherwise at 0. Example: 4 tracks at index 1 puts the new track at 1 and the
     * old current at 2. playIndex becomes the first equal entry, and updateCurrentAt plays it
     * unless it is already playing.
     */
    public void addBeforeCurrent(Music music) {
        if (music == null) {
            return;
        }
        playQueue.add(playIndex >= 0 && playIndex < playQueue.size() - 1 ? playIndex : 0, music);
        playIndex = playQueue.indexOf(music);
        updateCurrentAt(playIndex);
    }

    /**
     * Inserts right after a valid playIndex, else at 0; playIndex stays put, so the new track
     * waits its turn. Example: 3 tracks at index 2 puts it at 3. updateCurrentAt(playIndex) then
     * restarts the current entry when nothing is playing.
     */
    public void addAfterCurrent(Music music) {
        if (music == null) {
            return;
        }
        playQueue.add(playIndex >= 0 && playIndex <= playQueue.size() - 1 ? playIndex + 1 : 0, music);
        updateCurrentAt(playIndex);
    }

    /**
     * Queues the track after the current one; it does not jump to it.
     */
    public void playNext(Music music) {
        addAfterCurrent(music);
    }

    public void setPlayList(List<Music> onlineMusics) {
        setPlayListAt(onlineMusics, 0);
    }

    public void setPlayListAt(List<Music> tracks, int index) {
        setPlayListFrom(null, tracks, index);
    }

    /**
     * Non-empty tracks become the queue, keeping only playable entries, and index, which counts in
     * tracks, is mapped into the filtered queue. Example: [A, B, C] with B unplayable and index 2
     * plays C at 1. If the chosen track was filtered out, the raw index is passed on and
     * updateCurrentAt clamps it.
     */
    public void setPlayListFrom(PlayListSource source, List<Music> tracks, final int index) {
        songSource = source;
        cancelLoading();
        if (tracks != null && tracks.size() > 0) {
            playQueue.clear();
            for (Music music : tracks) {
                if (MusicLibrary.canPlayMusic(music)) {
                    playQueue.add(music);
                }
            }
            int tmpIndex = index;
            if (tracks.size() > index) {
                Music music = tracks.get(index);
                tmpIndex = playQueue.indexOf(music);
                if (tmpIndex < 0) {
                    tmpIndex = index;
                }
            }

            if (playQueue.size() > 0) {
                updateCurrentAt(tmpIndex);
            }
        } else if (songSource != null) {
            playQueue.clear();
            final int startIndex = index;
            loadMoreMusicThen(new Runnable() {
                @Override
                public void run() {
                    if (playQueue.size() > 0) {
                        updateCurrentAt(startIndex);
                    } else {
                        clearPlayList();
                    }
                }
            });
        }
        // songSource was just set to source, so source is not null here.
        if (songSource != null) {
            PlayerUtils.savePlayListId(source.getPlayListId());
            notifyPlayListChanged();
        }
    }

    public void play(PlayListSource source, List<Music> tracks, int index) {
        setPlayListFrom(source, tracks, index);
    }

    /**
     * The queue is emptied before stop2, and playIndex and currentMusic are reset after it;
     * listeners get onPlayerReset and then a state change.
     */
    public void clearPlayList() {
        PlayerUtils.savePlayListId("");
        playQueue.clear();
        stop2();
        playIndex = -1;
        currentMusic = null;
        notifyPlayListCleared();
        notifyStateChanged();
    }

    private void notifyPlayListCleared() {
        PlayerUtils.savePlayListId("NONE_PLAY_LIST_ID");
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayerReset();
        }
    }

    private void notifyPlayListChanged() {
        for (PlayServiceListener mListener : playerListeners) {
            mListener.onPlaylistChanged();
        }
    }

    private void notifyMusicChanged(Music music) {
        if (music == null) {
            return;
        }
        for (PlayServiceListener mListener : playerListeners) {
            mListener.onMusicChanged(music);
        }
    }

    /**
     * Adds the millis since playStartTime to PREFS_KEY_MUSIC_PLAY_TIME; a negative span, as when
     * the system clock moves back, adds 0. Example: started at 1,000, called at 61,000 with
     * 500,000 stored gives 560,000. playStartTime goes back to -1, so a second call adds nothing.
     */
    public void savePlayTime() {
        if (PlayerUtils.isTimeTrackingDisabled()) {
            return;
        }
        if (playStartTime > 0) {
            long playedTime = PrefsHelper.getLong2("PREFS_KEY_MUSIC_PLAY_TIME", 0);
            long pastTime = System.currentTimeMillis() - playStartTime;
            PrefsHelper.putLong2("PREFS_KEY_MUSIC_PLAY_TIME",
                    playedTime + (pastTime >= 0 ? pastTime : 0));
            playStartTime = -1;
        }
    }

    private void cancelLoading() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
    }

    /**
     * SOUND_CLOUD and YOUTUBE tracks ask their tracker whether to track this track and, if so,
     * hand it the track; other types turn tracking off.
     */
    private void prepareCache(Music music) {
        if (music != null && music.getMusicType() == MusicType.SOUND_CLOUD) {
            if (soundCloudCache != null) {
                cacheReady = soundCloudCache.shouldShowUpdate(getApplicationContext());
                if (cacheReady) {
                    soundCloudCache.onMusicChanged(music, getApplicationContext());
                }
            }
        } else if (music != null && music.getMusicType() == MusicType.YOUTUBE) {
            if (youTubeCache != null) {
                cacheReady = youTubeCache.shouldShowUpdate(getApplicationContext());
                if (cacheReady) {
                    youTubeCache.onMusicChanged(music, getApplicationContext());
                }
            }
        } else {
            cacheReady = false;
        }
    }


    /**
     * 通知键点击
     */
    private void onNotifyAction(int from) {
        // from 0 only shows the notice; 1 and 2 try the next or previous non-YouTube track.
        if (from == 0) {
            showLockerNotice(from);
        } else if (from == 1) {
            playNextFromLocker(from);
        } else if (from == 2) {
            playPreviousFromLocker(from);
        }
    }


    /**
     * Picks among non-YouTube entries only: a random one in shuffle, the current one in single
     * mode when it is in range and not YouTube, else the next one with wrap-around. -1 means none
     * was found, and the locker notice is shown instead.
     */
    private void playNextFromLocker(int from) {
        int index = 0;
        switch (playMode) {
            case SHUFFLE:
                index = randomIndex();
                break;
            case SINGLE:
                if (playIndex == -1 || playIndex >= playQueue.size()) {
                    index = -1;
                    break;
                }

                Music music = playQueue.get(playIndex);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    index = playIndex;
                } else {
                    index = -1;
                }
                break;
            default:
                index = nextIndex();
                break;
        }
        if (index != -1) {
            playIndex(index);
        } else {
            ToastUtil.showSystemToast(offline.music.music.downloader.songs.imusic.iplayer.R.string.locker_notify_play);
        }
    }

    private void showLockerNotice(int from) {
        ToastUtil.showSystemToast(offline.music.music.downloader.songs.imusic.iplayer.R.string.locker_notify_play);
    }

    /**
     * Mirror of playNextFromLocker, using previousIndex in sequential mode.
     */
    private void playPreviousFromLocker(int from) {
        int index = 0;
        switch (playMode) {
            case SHUFFLE:
                index = randomIndex();
                break;
            case SINGLE:
                if (playIndex == -1 || playIndex >= playQueue.size()) {
                    index = -1;
                    break;
                }

                Music music = playQueue.get(playIndex);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    index = playIndex;
                } else {
                    index = -1;
                }
                break;
            default:
                index = previousIndex();
                break;
        }
        if (index != -1) {
            playIndex(index);
        } else {
            ToastUtil.showSystemToast(offline.music.music.downloader.songs.imusic.iplayer.R.string.locker_notify_play);
        }
    }

    /**
     * Maps each non-YouTube entry's rank to its queue index, so nextInt picks evenly among them.
     * Example: [Y, A, Y, B] gives {0→1, 1→3}, and nextInt(2) = 1 returns 3. -1 when the queue is
     * empty or all YouTube.
     */
    public int randomIndex() {
        Map<Integer, Integer> map = new HashMap<>();
        if (playQueue.isEmpty()) {
            return -1;
        }
        for (int i = 0, size = 0; i < playQueue.size(); i++) {
            Music music = playQueue.get(i);
            if (music.getMusicType() != MusicType.YOUTUBE) {
                map.put(size, i);
                size++;
            }
        }
        if (!map.isEmpty()) {
            int index = new Random().nextInt(map.size());
            return map.get(index);
        } else {
            return -1;
        }
    }

    /**
     * Scans from playIndex+1 to the end, then from 0 up to and including playIndex, returning the
     * first non-YouTube entry; with playIndex -1 it scans from 0. Example: [A, Y, B] at 2 leaves
     * the first loop empty, and the second finds A at 0.
     */
    public int nextIndex() {
        if (playQueue.isEmpty()) {
            return -1;
        }
        if (playIndex == -1) {
            for (int i = 0; i < playQueue.size(); i++) {
                Music music = playQueue.get(i);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
        } else {
            for (int i = playIndex + 1; i < playQueue.size(); i++) {
                Music music = playQueue.get(i);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
            for (int i = 0; i <= playIndex; i++) {
                Music music = playQueue.get(i);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Scans down from playIndex-1 to 0, then from the end down to playIndex. Example: [A, Y, B] at
     * 0 leaves the first loop empty; the second checks 2 first and returns B.
     */
    public int previousIndex() {
        if (playQueue.isEmpty()) {
            return -1;
        }
        if (playIndex == -1) {
            for (int i = 0; i < playQueue.size(); i++) {
                Music music = playQueue.get(i);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
        } else {
            for (int i = playIndex - 1; i >= 0 && playIndex >= 0; i--) {
                Music music = playQueue.get(i);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
            for (int i = playQueue.size() - 1; i >= playIndex; i--) {
                Music music = playQueue.get(i);
                if (music.getMusicType() != MusicType.YOUTUBE) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Returns true only after it has paused or stopped playback for network reasons. LOCAL_MP3,
     * downloaded or cached tracks, an idle service and wifi-only turned off all pass with false.
     * Otherwise network type 4 shows the wifi dialog and types 0 or 1 show the load-error toast.
     */
    private boolean prepareOnlineMusic() {
        if (currentMusic == null) {
            return false;
        }
        if (currentMusic != null && currentMusic.getMusicType() != MusicType.LOCAL_MP3) {
            if (currentMusic.isDownloaded()) {
                return false;
            }
            if (PlayerUtils.isVideoWifiOnly()) {
                if (MusicLibrary.isOnlineMusicCached(this, currentMusic)) {
                    return false;
                }
                int netWorkType = NetworkUtils.getNetworkType(PlayService.this);
                if (!isIdle()) {
                    if (netWorkType == 4) {
                        pauseOrStop();
                        DialogHelper.getInstance().showWifiDialog(PlayService.this);
                        return true;
                    } else if (netWorkType == 0 || netWorkType == 1) {
                        pauseOrStop();
                        Toast.makeText(getApplicationContext(), R.string.tips_online_load_error,
                                Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same test loadMoreMusicThen uses before loading a page.
     */
    public boolean hasMoreMusic() {
        return songSource != null && songSource.isLoaded();
    }

    public void loadMoreMusic() {
        loadMoreMusicThen(null);
    }

    /**
     * Without a source whose isLoaded is true, listeners hear of failure and callback never runs.
     * An empty queue shows PREPARING while loading. The page is filtered on IO and appended on the
     * main thread, then callback runs and listeners hear of success. On error only the failure is
     * reported.
     */
    private void loadMoreMusicThen(final Runnable callback) {
        if (songSource == null || !songSource.isLoaded()) {
            notifyLoaded(false);
            return;
        }
        if (playQueue.size() <= 0) {
            playState = PlayerState.STATE_PREPARING;
        }
        cancelLoading();
        loadSubscription = songSource.loadSongs().map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return filterPlayable((List<Music>) o);
            }

            public List<Music> filterPlayable(List<Music> onlineMusics) {
                if (onlineMusics != null && onlineMusics.size() > 0) {
                    List<Music> tmp = new ArrayList<>();
                    for (Music music : onlineMusics) {
                        if (MusicLibrary.canPlayMusic(music)) {
                            tmp.add(music);
                        }
                    }
                    return tmp;
                }
                // A null or empty page is passed on unchanged.
                return onlineMusics;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> onlineMusics) {
                        super.onNext(onlineMusics);
                        if (onlineMusics != null && onlineMusics.size() > 0) {
                            playQueue.addAll(onlineMusics);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                        notifyLoaded(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        notifyLoaded(false);
                    }
                });
    }

    private void notifyLoaded(boolean success) {
        for (PlayListSource.Callback listener : playListListeners) {
            listener.onChanged(success);
        }
    }

    /**
     * True when there is no track, the track is neither YOUTUBE nor LOCAL_MP4, the WindowMode is
     * NONE, or the float window is enabled. False sends playOrPause and enterFloatMode down their
     * prompt paths.
     */
    public boolean isNoPromptNeeded() {
        WindowMode windowMode = PlayerManager.getInstance().getPlayState();
        return currentMusic == null
                || (currentMusic.getMusicType() != MusicType.YOUTUBE
                && currentMusic.getMusicType() != MusicType.LOCAL_MP4)
                || windowMode == WindowMode.NONE
                || PlayerUtils.isFloatEnabled();
    }

    /**
     * Refuses a YOUTUBE track while the locker is enabled and the device is on mobile data or
     * offline; a request from the notification then gets onNotifyAction with fromWhat. All other
     * tracks pass.
     */
    public boolean canPlay(Music music, int fromWhat, boolean fromNotification) {
        if (!PlayerUtils.isLockerDisabled()
                && music != null
                && music.getMusicType() == MusicType.YOUTUBE
                && (ServiceUtils.isMobileNetwork(getApplicationContext())
                || ServiceUtils.isOffline(getApplicationContext()))) {
            if (fromNotification) {
                onNotifyAction(fromWhat);
            }
            return false;
        }
        return true;
    }

    /**
     * Acts only when a prompt is needed. An active track is marked for resumeAfterFloat, so
     * turning the float preference on resumes it. The view is removed, playback paused or stopped,
     * and the dialog shown when asked.
     */
    public void enterFloatMode(boolean showDialog) {
        if (!isNoPromptNeeded()) {
            if (isPlaying() || isPreparing()) {
                resumeAfterFloat = true;
            }
            PlayerManager.getInstance().removeFloatView();
            pauseOrStop();
            if (showDialog) {
                DialogHelper.getInstance().showPlayDialog((Context) this);
            }
        }
    }

    public void setWaitingResume(boolean resume) {
        waitingResume = resume;
    }

    /**
     * Toggles only from idle or paused, so a track that is already playing is not paused by
     * mistake; the flag is cleared either way.
     */
    public void resumeIfWaiting() {
        if (waitingResume) {
            if (isIdle() || isPaused()) {
                togglePlayPause();
            }
            waitingResume = false;
        }
    }

    /**
     * null is ignored and a listener already present is not added twice.
     */
    public synchronized void addPlayerListener(PlayServiceListener listener) {
        if (listener == null) {
            return;
        }
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    public synchronized void removePlayerListener(PlayServiceListener listener) {
        playerListeners.remove(listener);
    }

    /**
     * Same null and duplicate rules as addPlayerListener, for load listeners.
     */
    public void setStateListener(PlayListSource.Callback listener) {
        if (listener == null) {
            return;
        }
        if (!playListListeners.contains(listener)) {
            playListListeners.add(listener);
        }
    }

    public void removeListener(PlayListSource.Callback listener) {
        playListListeners.remove(listener);
    }

    /**
     * Restarts a 500 ms timer; only the last of several quick calls reaches enterFloatMode(true).
     */
    public void postCheckDelayed() {
        handler.removeMessages(1002);
        handler.sendEmptyMessageDelayed(1002, 500L);
    }

    /**
     * Acts only on a YouTube track that is playing or preparing. It pauses it, marks it for
     * resumeIfWaiting, shows the locker dialog and returns true, which onLockChanged uses to
     * decide whether to resume.
     */
    public boolean pauseForYouTube() {
        if (!(currentMusic != null && currentMusic.getMusicType() == MusicType.YOUTUBE
                && (isPlaying() || isPreparing()))) {
            return false;
        }
        pauseOrStop();
        waitingResume = true;
        DialogHelper.getInstance().showLockerDialog(this);
        return true;
    }

    /**
     * 0 while idle or preparing, when the player may not know a duration yet.
     */
    public int getDuration() {
        return (isIdle() || isPreparing()) ? 0 : getCurrentPlayer().getDuration();
    }

    /**
     * A source's id wins over the track's own playing list id.
     */
    private void saveCurrentPlayList(Music music) {
        if (songSource != null) {
            PlayerUtils.savePlayListId(songSource.getPlayListId());
        } else {
            PlayerUtils.savePlayListId(music.getPlayingListId());
        }
    }

    /**
     * Clamps a negative or too-large index to 0. A track that is not already playing is played.
     * The one already playing keeps going, and only a change in its playing list id is copied to
     * currentMusic, saved and announced.
     */
    private void updateCurrentAt(int index) {
        if (playQueue.size() <= index) {
            index = 0;
        } else if (index <= 0) {
            index = 0;
        }
        if (!isCurrent(playQueue.get(index))) {
            playIndex(index);
        } else if (playQueue.size() > index) {
            Music music = playQueue.get(index);
            if (music != null && music.equals(currentMusic)
                    && !TextUtils.equals(music.getPlayingListId(), currentMusic.getPlayingListId())) {
                currentMusic.setPlayingListId(music.getPlayingListId());
                saveCurrentPlayList(currentMusic);
                notifyMusicChanged(currentMusic);
            }
        }
    }

    /**
     * Counts only while PLAYING, so a paused copy of the same track is played again by
     * updateCurrentAt.
     */
    private boolean isCurrent(Music music) {
        return (music != null && isPlaying() && currentMusic != null && currentMusic.equals(music));
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public Music getPlayingMusic() {
        return getCurrentMusic();
    }

    /**
     * Returns the live queue; callers that change it change playback order.
     */
    public List<Music> getPlayList() {
        return playQueue;
    }

    /**
     * Finds the entry whose primary key matches the saved key, falling back to 0, then saves the
     * key and list id again. Needs a non-empty queue; restoreRecentQueue calls it only then.
     */
    public void restoreCurrentPosition() {
        int defaultIndex = 0;
        final String key = PlayerUtils.getCurrentMusicKey();
        for (int i = 0; i < playQueue.size(); i++) {
            if (TextUtils.equals(key, playQueue.get(i).getPrimarykey())) {
                defaultIndex = i;
                break;
            }
        }
        playIndex = defaultIndex;
        PlayerUtils.saveCurrentMusicKey(playQueue.get(playIndex).getPrimarykey());
        saveCurrentPlayList(playQueue.get(playIndex));
    }

    /**
     * Removes the track from the queue at once, then deletes its cached file, its Music row and
     * every PlayMusicTable row that points to it. Because map follows observeOn(mainThread), these
     * deletes run on the main thread. Completion or error both end in skipFailedMusic.
     */
    private void deleteCurrentMusic() {
        playQueue.remove(currentMusic);
        rx.Observable.just(currentMusic)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new rx.functions.Func1() {
                    public Music deleteMusicAndRecords(Music input) {
                        MusicLibrary.deleteCachedMusic(getApplicationContext(), input);
                        PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().delete(input);
                        PlayMusicTableDao playMusicTableDao = PlaylistDaoProxy.getInstance()
                                .getDaoSession().getPlayMusicTableDao();
                        List<PlayMusicTable> tables = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.MusicId.eq(input.getMusicId()))
                                .list();
                        playMusicTableDao.deleteInTx(tables);
                        return input;
                    }

                    @Override
                    public Object call(Object o) {
                        return deleteMusicAndRecords((Music) o);
                    }
                })
                .subscribe(new DbChangedSubscriber<Music>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        skipFailedMusic();
                    }
                });
    }

    /**
     * An empty queue clears everything. Otherwise playIndex steps back one so next() lands on the
     * entry that slid into the removed track's slot in sequential mode. Example: [A, B, C] at 1
     * with B removed gives [A, C] at 0, and next plays C. Listeners then get onPlayerError.
     */
    private void skipFailedMusic() {
        if (playQueue.size() <= 0) {
            clearPlayList();
            return;
        }
        if (playIndex >= 0) {
            playIndex--;
        }
        next();
        for (PlayServiceListener mListener : playerListeners) {
            mListener.onPlayerError();
        }
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Writes the next mode index, wrapping to 0 after the last mode; playMode is not changed here.
     */
    public void switchPlayMode() {
        int i = playMode.ordinal();
        PlayMode[] modes = PlayMode.values();
        PlayerUtils.savePlayMode(i + 1 >= modes.length ? 0 : i + 1);
    }

    protected void notifyStateChanged() {
        for (PlayServiceListener listener : playerListeners) {
            listener.onPlayStateChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Gives the AIDL stub's play method an empty body, so subclasses need only add their own
     * members.
     */
    abstract class ServiceCallbackBase extends IPlayAidlInterface.Stub {
        @Override
        public void play(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble,
                String aString) {
        }
    }

    /**
     * Hands out the service instance through getService; play is left empty.
     */
    public class PlayServiceBinder extends ServiceCallbackBase {

        public PlayServiceBinder() {
            super();
        }

        /**
         * Returns the service object itself, so only a client in the same process can use it; a
         * remote client gets a proxy without this method.
         */
        public PlayService getService() {
            return PlayService.this;
        }
    }

    /**
     * Reads the RECENT_PLAY list on IO, sorted by descending order and then descending create
     * time. Rows whose music no longer exists are deleted as they are met, and each music takes
     * the list's playing list id. On the main thread the entries are appended. When done, a
     * non-empty queue has its saved current track shown as paused without playing, and listeners
     * always get onPlayerQueueUpdated.
     */
    public void restoreRecentQueue() {
        final DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        final PlayListDao listDao = session.getPlayListDao();
        final PlayMusicTableDao tableDao = session.getPlayMusicTableDao();
        listDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal()))
                .rx()
                .unique()
                .map(new rx.functions.Func1() {
                    public List<Music> loadRecentQueue(PlayList input) {
                        String playingListId = input.getPlayingListId();
                        List<PlayMusicTable> playMusicTables = tableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(input.getPlayListId()))
                                .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder,
                                        PlayMusicTableDao.Properties.PlayMusicCreateTime)
                                .list();
                        List<Music> musics = new ArrayList<>();
                        if (playMusicTables != null && playMusicTables.size() > 0) {
                            for (PlayMusicTable table : playMusicTables) {
                                Music music = table.getMusic();
                                if (music == null) {
                                    tableDao.delete(table);
                                    continue;
                                }
                                music.setPlayingListId(playingListId);
                                musics.add(music);
                            }
                        }
                        return musics;
                    }

                    @Override
                    public Object call(Object o) {
                        return loadRecentQueue((PlayList) o);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ListSubscriber<List<Music>>() {

                    @Override
                    public void onNext(List<Music> musics) {
                        playQueue.addAll(musics);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!playQueue.isEmpty()) {
                            restoreCurrentPosition();
                            currentMusic = playQueue.get(playIndex);
                            NotifyRegistry.getManager().onPause(currentMusic);
                            notifyStateChanged();
                        }
                        for (PlayServiceListener listener : playerListeners) {
                            listener.onPlayerQueueUpdated();
                        }
                    }
                });
    }

    /**
     * Removing the current track steps playIndex back. While playing or preparing, next() then
     * plays the track that took its slot. Otherwise the entry at the stepped-back index, or 0 when
     * that is negative, becomes current without playing; for example, [A, B, C] with B current and
     * paused gives A. Removing another track finds the current index again, and removing the last
     * track clears the list.
     */
    public void removeMusic(Music music) {
        if (music == null) {
            return;
        }
        if (playQueue.contains(music)) {
            playQueue.remove(music);
            if (playQueue.isEmpty()) {
                clearPlayList();
            } else {
                if (currentMusic != null) {
                    if (currentMusic.equals(music)) {
                        playIndex--;
                        if (isPlaying() || isPreparing()) {
                            next();
                        } else {
                            if (playIndex < 0 || playIndex > playQueue.size()) {
                                playIndex = 0;
                            }
                            currentMusic = playQueue.get(playIndex);
                            notifyMusicChanged(currentMusic);
                        }
                    } else {
                        playIndex = playQueue.indexOf(currentMusic);
                    }
                }
            }
        }
    }
}
