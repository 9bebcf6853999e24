/*
 * Configures the notification shown once a batch of downloads ends, choosing an icon and message
 * from the two counts in an IntPair. A zero second count gives the completed icon with first, a
 * zero first count gives the error icon with second, and otherwise the info icon shows both.
 * Tapping it sends the shared NOTIFICATION_CLICK broadcast tagged "downloaded".
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.RemoteViews;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.notification.DefaultNotificationConfig;
import offline.music.music.downloader.songs.imusic.iplayer.data.IntPair;

public class DownloadedNotification extends DefaultNotificationConfig {
    private IntPair downloadResult;

    public DownloadedNotification(Context context, IntPair downloadResult) {
        super(context);
        this.downloadResult = downloadResult;
    }

    @Override
    public void bindViews(RemoteViews rv) {
        int iconId;
        CharSequence content;
        // The second count is checked first. Example: (5, 0) gives completed with 5, (0, 3) gives
        // error with 3, (5, 3) gives info with both, and (0, 0) takes the completed branch.
        if (downloadResult.second == 0) {
            iconId = R.mipmap.ic_notification_downloaded_completed;
            content = appContext.getString(R.string.notification_downloaded_one, downloadResult.first);
        } else if (downloadResult.first == 0) {
            iconId = R.mipmap.ic_notification_downloaded_error;
            // These two messages are parsed as HTML so markup in their string resources renders;
            // the completed message is set as plain text.
            content = Html.fromHtml(appContext.getString(R.string.notification_downloaded_three, downloadResult.second));
        } else {
            iconId = R.mipmap.ic_notification_downloaded_info;
            content = Html.fromHtml(appContext.getString(R.string.notification_downloaded_two,
                    downloadResult.first, downloadResult.second));
        }
        // RemoteViews calls setBackgroundResource on the image view by name, so the icon becomes
        // the view's background rather than its image.
        rv.setInt(R.id.common_notify_img, "setBackgroundResource", iconId);
        rv.setTextViewText(R.id.common_notify_title_txt, content);
    }

    @Override
    public PendingIntent getContentIntent(Context context) {
        Intent toLiked = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        toLiked.putExtra("extra", "downloaded");
        toLiked.putExtra("FRAGMENT_BUNDLE", new Bundle());
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with code 2 and this action, so
        // the extras come from this call.
        return PendingIntent.getBroadcast(context, 2, toLiked, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public int getContentLayoutId() {
        // Both sizes share this layout; only the image and title are filled in bindViews.
        return R.layout.liked_notify_layout;
    }

    @Override
    public int getBigContentLayoutId() {
        return R.layout.liked_notify_layout;
    }
}
