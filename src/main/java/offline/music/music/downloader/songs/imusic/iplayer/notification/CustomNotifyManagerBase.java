/*
 * Holds the shared state and lifecycle of the playback notification and receives the broadcasts
 * sent by its buttons. attachService has to run first: it stores the service, gets the
 * NotificationManager and a DAO, registers this receiver for five actions on the application
 * context, creates the channel on API 26 and up, and shows the empty notification. Every event
 * method returns early when no service is attached; the others map to update with different flag
 * combinations. dismiss stops the foreground state and cancels notification 1; release unregisters
 * and clears fields, after which the entry points do nothing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import rx.Subscription;

import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;

public abstract class CustomNotifyManagerBase extends BroadcastReceiver
        implements NotifyController {

    protected PlayService playService;

    protected NotificationManager notificationManager;

    /**
     * True from the first startForeground post until dismiss; it decides whether a post uses
     * startForeground or notify.
     */
    protected boolean foreground;

    /**
     * Read by bindActions to choose between the play and pause icon.
     */
    protected boolean playing;

    /**
     * The track of the latest update; async callbacks post only when their track equals it.
     */
    protected Music currentMusic;

    /**
     * The text emission of the last update, unsubscribed by the next one.
     */
    protected Subscription subscription;

    protected PlayMusicTableDao playMusicTableDao;

    @Override
    public void attachService(PlayService playService) {
        this.playService = playService;
        notificationManager = (NotificationManager) playService
                .getSystemService(Context.NOTIFICATION_SERVICE);
        playMusicTableDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao();
        IntentFilter filter = new IntentFilter();
        filter.addAction("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_FAVORITE");
        filter.addAction("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_NEXT");
        filter.addAction("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_PREV");
        filter.addAction("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_PLAY_PAUSE");
        filter.addAction("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_CANCEL");
        // Registered on the application context, and release unregisters from the same context.
        playService.getApplicationContext().registerReceiver(this, filter);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.createNotificationChannel(notificationManager, "offline.music.music.downloader.songs.imusic.iplayer.MUSIC_CHANNEL_ID");
        }
        // With a null track both halves are ready synchronously, so the service enters the
        // foreground here.
        showEmptyNotification();
    }


    @Override
    public void onPlay(Music music) {
        if (playService == null) {
            return;
        }
        update(playService, music, true, false, false, false);
    }

    @Override
    public void onPause(Music music) {
        if (playService == null) {
            return;
        }
        // A pause never puts the service into the foreground for the first time; it only redraws a
        // notification that is already showing.
        if (!foreground) {
            return;
        }
        update(playService, music, false, true, false, false);
    }

    public void showEmptyNotification() {
        if (playService == null) {
            return;
        }
        update(playService, null, false, false, true, false);
    }

    @Override
    public void onFavorite(Music music) {
        if (playService == null) {
            return;
        }
        // Passes playing as true whatever the player's state, so the pause icon is shown.
        update(playService, music, true, false, false, true);
    }

    @Override
    public void refresh() {
        if (playService == null) {
            return;
        }
        Music music = playService.getCurrentMusic();
        // A track that is still preparing counts as playing, so the pause icon shows.
        update(playService, music, playService.isPlaying() || playService.isPreparing(), false, false, false);
    }

    public void toggleFavorite() {
        if (playService == null) {
            return;
        }
        Music music = playService.getCurrentMusic();
        if (music == null) {
            return;
        }
        // Does not redraw the notification itself.
        MusicLibrary.toggleFavorite(music);
    }

    @Override
    public void dismiss(boolean release) {
        if (playService != null) {
            playService.stopForeground(true);
            foreground = false;
        }
        // No track is current any more, so the cover and text callbacks still in flight are
        // dropped instead of showing the notification again.
        currentMusic = null;
        if (playService != null) {
            playService.onNotificationDismissed();
        }
        if (notificationManager != null) {
            // Also removes a notification posted through notify while not in the foreground.
            notificationManager.cancel(1);
        }
        if (release) {
            // Runs last because release clears notificationManager, which the cancel above needs.
            release();
        }
    }

    public void release() {
        if (playService != null) {
            // Unregisters only while a service is attached and then clears it, so a second release
            // skips unregisterReceiver, which would throw for a receiver that is not registered.
            playService.getApplicationContext().unregisterReceiver(this);
            playService = null;
        }
        notificationManager = null;
        playMusicTableDao = null;
        subscription = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no intent or an empty action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        final String action = intent.getAction();
        if (TextUtils.equals("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_FAVORITE", action)) {
            toggleFavorite();
        } else if (TextUtils.equals("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_PREV", action)) {
            // Previous, play/pause and next are forwarded to PlayService as start actions; cancel
            // is handled here through dismiss(false), which keeps the receiver registered.
            PlayService.startFromAction(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PREVIOUS_NOTIFY");
        } else if (TextUtils.equals("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_PLAY_PAUSE", action)) {
            PlayService.startFromAction(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_PLAY_PAUSE_NOTIFY");
        } else if (TextUtils.equals("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_NEXT", action)) {
            PlayService.startFromAction(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_NEXT_NOTIFY");
        } else if (TextUtils.equals("offline.music.music.downloader.songs.imusic.iplayer.notification.ACTION_CANCEL", action)) {
            dismiss(false);
        }
    }

    /**
     * One instance per update call; within the shown code its ready flags only ever change from
     * false to true.
     */
    protected class NotifyState {
        private boolean artReady;
        private boolean textReady;
        private Music music;

        public Music getMusic() {
            return music;
        }

        public void setMusic(Music music) {
            this.music = music;
        }
        public boolean isArtReady() {
            return artReady;
        }

        public void setArtReady(boolean artReady) {
            this.artReady = artReady;
        }

        public boolean isTextReady() {
            return textReady;
        }

        public void setTextReady(boolean textReady) {
            this.textReady = textReady;
        }

    }
}
