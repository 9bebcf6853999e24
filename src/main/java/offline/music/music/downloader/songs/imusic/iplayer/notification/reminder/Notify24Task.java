/*
 * Posts a one-shot reminder 24 hours after it is scheduled, with text chosen by whether download
 * is enabled. Unlike the daily tasks it never calls reschedule itself. Firing again takes another
 * schedule call, for example through NotifyStats.refreshDelayedTasks.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.notification.AlarmHelper;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class Notify24Task extends BaseNotifyTask {

    @Override
    public void schedule() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms is computed as an int and fits well below the int
        // limit before widening to long.
        long delay = 24 * 60 * 60 * 1000;
        // The delay is relative to now, not a clock time: scheduling at 09:15 fires at 09:15 the
        // next day.
        long time = delay + System.currentTimeMillis();
        final AlarmManager alarmManager = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(alarmManager, time, getPendingIntent());
    }

    @Override
    public void show() {
        // A blocked firing returns without recording a show or setting any alarm.
        if (!isAllowedToShow()) {
            return;
        }
        NotifyStats.getInstance().recordShow();
        Intent mNotificationIntent = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        mNotificationIntent.putExtra("extra", "extra_notify_24");
        mNotificationIntent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        PendingIntent contentIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), getType(), mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String content;
        if (PlayerUtils.isDownloadEnabled()) {
            content = AppContextHolder.getContext().getString(R.string.notification_content_24_dl);
        } else {
            content = AppContextHolder.getContext().getString(R.string.notification_content_24_no_dl);
        }
        NotificationHelper.showNotification(getType(), "", content, contentIntent);
    }

    @Override
    public int getType() {
        return 7;
    }
}
