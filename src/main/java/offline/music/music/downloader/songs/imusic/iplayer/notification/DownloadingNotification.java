/*
 * Configures the progress notification shown while a batch downloads: a fixed icon, a title built
 * from the current and total counts, and a content line with the track name. Unlike the defaults
 * it stays ongoing, is not auto-cancelled, and uses no default sound, vibration or lights, so
 * repeated progress updates do not alert. Tapping it sends the shared NOTIFICATION_CLICK broadcast
 * tagged "downloading".
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.notification.DefaultNotificationConfig;
import offline.music.music.downloader.songs.imusic.iplayer.data.DownloadProgress;

public class DownloadingNotification extends DefaultNotificationConfig {

    private DownloadProgress downloadProgress;
    public DownloadingNotification(Context context, DownloadProgress downloadProgress) {
        super(context);
        this.downloadProgress = downloadProgress;
    }

    @Override
    public void bindViews(RemoteViews rv) {
        rv.setInt(R.id.common_notify_img, "setBackgroundResource", R.mipmap.ic_notification_downloading);
        // Current and total are passed to the title string in that order; for example, 3 and 10
        // fill its first and second format arguments.
        rv.setTextViewText(R.id.common_notify_title_txt, appContext.getString(R.string.notification_music_downloading_title,
                downloadProgress.current, downloadProgress.total));
        rv.setTextViewText(R.id.common_notify_content_txt, appContext.getString(R.string.notification_downloading_content, downloadProgress.name));
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent toDownloads = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        toDownloads.putExtra("extra", "downloading");
        toDownloads.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // Request code 1 keeps this separate from the downloaded notification (2) and the reminders
        // (3 to 8), which use the same action.
        return PendingIntent.getBroadcast(context, 1, toDownloads, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public boolean isAutoCancel() {
        return false;
    }

    @Override
    public boolean isOngoing() {
        return true;
    }

    @Override
    public int getDefaults() {
        // Zero sets none of the default sound, vibration or light flags.
        return 0;
    }

    @Override
    public int getContentLayoutId() {
        // Uses a different layout from the finished-download notification, one that also fills a
        // content text view.
        return R.layout.liking_notify_layout;
    }

    @Override
    public int getBigContentLayoutId() {
        return R.layout.liking_notify_layout;
    }
}
