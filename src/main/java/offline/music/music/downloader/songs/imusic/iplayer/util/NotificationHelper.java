package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Helper for notification
 */
public class NotificationHelper {

    private static final String NOTIFICATION_CHANNEL_ID =
            "offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CHANNEL_ID";

    public static void showNotification(final int notifyId, final String title, final String content, final PendingIntent pendingIntent) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(AppContextHolder.getContext(), NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_notification);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        builder.setShowWhen(false);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        builder.setContentIntent(pendingIntent);

        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && TextUtils.isEmpty(title)) {
            builder.setContentTitle(AppContextHolder.getContext().getString(R.string.app_name));
        }
        Drawable largeIconDrawable = ContextCompat.getDrawable(AppContextHolder.getContext(), R.mipmap.ic_app_logo);
        Bitmap iconBitmap = ((BitmapDrawable) largeIconDrawable).getBitmap();
        builder.setLargeIcon(iconBitmap);

        NotificationManager notificationManager = (NotificationManager) AppContextHolder.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, NOTIFICATION_CHANNEL_ID);
        }

        notificationManager.notify(notifyId, builder.build());
    }

    public static void createNotificationChannel(NotificationManager notificationManager, String channelId) {
        NotificationChannel ndChannel = notificationManager.getNotificationChannel(channelId);
        if (ndChannel == null) {
            NotificationChannel channel = new NotificationChannel(channelId, AppContextHolder.getContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(AppContextHolder.getContext().getString(R.string.app_name));
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
