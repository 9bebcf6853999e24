/*
 * Posts the 15:00 daily reminder with a fixed text. After each firing it re-arms itself for the
 * next 15:00, whether or not the gate in BaseNotifyTask lets it show.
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

public class Notify15Task extends BaseNotifyTask {
    @Override
    public void schedule() {
        long time = computeTriggerTime(15, 0);
        final AlarmManager alarmManager = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(alarmManager,time,getPendingIntent());
    }

    @Override
    public void show() {
        // When blocked, nothing is recorded and only the next alarm is set, so a suppressed firing
        // counts toward no limit.
        if (!isAllowedToShow()) {
            reschedule();
            return;
        }
        NotifyStats.getInstance().recordShow();
        Intent mNotificationIntent = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        mNotificationIntent.putExtra("extra", "extra_notify_15");
        mNotificationIntent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // Shares request code 4 with the alarm intent, but the NOTIFICATION_CLICK action makes it
        // a distinct PendingIntent, so updating one does not overwrite the other.
        PendingIntent contentIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), getType(), mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String content = AppContextHolder.getContext().getString(R.string.notification_content_15);
        NotificationHelper.showNotification(getType(), "", content, contentIntent);

        // This runs when the alarm fires at or after 15:00, so computeTriggerTime lands on
        // tomorrow's 15:00.
        reschedule();
    }

    @Override
    public int getType() {
        return 4;
    }
}
