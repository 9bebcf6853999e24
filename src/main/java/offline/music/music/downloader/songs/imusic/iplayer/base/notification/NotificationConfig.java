/*
 * Describes one notification for NotificationPoster: the context, collapsed and expanded layouts,
 * bindViews to fill each RemoteViews, icon, defaults, tap and delete intents, and the behaviour
 * switches read while building.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.RemoteViews;

public interface NotificationConfig {

    Context getContext();

    void bindViews(RemoteViews remoteViews);

    int getSmallIcon();

    int getDefaults();

    PendingIntent getContentIntent(Context context);

    PendingIntent getDeleteIntent(Context context);

    boolean isAutoCancel();

    boolean isOngoing();

    boolean isShowWhen();

    boolean isFullScreen();

    @LayoutRes
    int getContentLayoutId();

    @LayoutRes
    int getBigContentLayoutId();
}
