/*
 * Builds a notification from a NotificationConfig and posts it under an id chosen by the caller.
 * show first makes sure the channel exists on Android O and later. buildNotification then creates
 * collapsed and expanded RemoteViews from the config's layouts, has the config fill both, and
 * copies the config's intents and flags into a NotificationCompat builder.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;

public class NotificationPoster {
    private NotificationConfig config;

    /**
     * Package-private, so posters are obtained through NotificationPosterFactory.
     */
    NotificationPoster(NotificationConfig config) {
        this.config = config;
    }

    private Notification buildNotification() {
        RemoteViews contentView = new RemoteViews(config.getContext().getPackageName(), config.getContentLayoutId());
        RemoteViews bigContentView = new RemoteViews(config.getContext().getPackageName(), config.getBigContentLayoutId());
        config.bindViews(contentView);
        config.bindViews(bigContentView);
        PendingIntent pendingIntent = config.getContentIntent(config.getContext());
        PendingIntent deleteIntent = config.getDeleteIntent(config.getContext());
        // This channel id must stay equal to the one created in show; otherwise, on Android O and
        // later, the notification targets a channel that was never created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(config.getContext())
                .setSmallIcon(config.getSmallIcon())
                .setContentIntent(pendingIntent)
                .setCustomBigContentView(bigContentView)
                .setCustomContentView(contentView)
                .setAutoCancel(config.isAutoCancel()).setChannelId("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CHANNEL_ID")
                .setOngoing(config.isOngoing()).setDefaults(config.getDefaults()).setShowWhen(config.isShowWhen());
        if (config.isFullScreen()) {
            builder.setFullScreenIntent(null, true);
        }
        // A null delete intent, which DefaultNotificationConfig returns, leaves the builder
        // without one.
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        return builder.build();
    }

    public void show(int id) {
        NotificationManager manager = (NotificationManager) config.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createNotificationChannel(manager, "offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CHANNEL_ID");
        }
        // Any exception from posting is caught and dropped, so show never throws to its caller.
        try {
            manager.notify(id, buildNotification());
        } catch (Exception ignore) {
        }
    }
}
