/*
 * Supplies default NotificationConfig values, so subclasses only add bindViews and
 * getContentIntent. The defaults are the app icon, no delete intent, auto-cancel on tap, not
 * ongoing, no timestamp, default sound, no full-screen mode, and one shared layout for both the
 * collapsed and expanded views.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class DefaultNotificationConfig implements NotificationConfig {

    protected Context appContext;

    public DefaultNotificationConfig(Context context) {
        // Holding the application context instead of the given one keeps a passed-in activity from
        // being retained by this config.
        appContext = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public int getSmallIcon() {
        return R.mipmap.ic_notification;
    }

    @Override
    public PendingIntent getDeleteIntent(Context context) {
        return null;
    }

    @Override
    public boolean isAutoCancel() {
        return true;
    }

    @Override
    public boolean isOngoing() {
        return false;
    }

    @Override
    public boolean isShowWhen() {
        return false;
    }


    @Override
    public int getDefaults() {
        return Notification.DEFAULT_SOUND;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_notify_layout;
    }

    @Override
    public int getBigContentLayoutId() {
        return R.layout.common_notify_layout;
    }
}
