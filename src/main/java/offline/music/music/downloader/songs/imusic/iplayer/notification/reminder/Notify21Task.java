/*
 * Posts the 21:00 daily reminder with a fixed text, and sets the next 21:00 alarm after each
 * firing, even when the gate blocks it.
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

public class Notify21Task extends BaseNotifyTask {
    @Override
    public void schedule() {
        // computeTriggerTime returns today's 21:00 if that is still ahead, otherwise 21:00
        // tomorrow; at 22:10 the alarm is set for 21:00 the next day.
        long time = computeTriggerTime(21, 0);

        final AlarmManager alarmManager = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(alarmManager, time, getPendingIntent());
    }

    @Override
    public void show() {
        // A blocked firing records nothing and only re-arms the alarm.
        if (!isAllowedToShow()) {
            reschedule();
            return;
        }
        NotifyStats.getInstance().recordShow();
        Intent mNotificationIntent = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        mNotificationIntent.putExtra("extra", "extra_notify_21");
        mNotificationIntent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // Uses request code 6 like the alarm, but its different action keeps the two
        // PendingIntents apart.
        PendingIntent contentIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), getType(), mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String content = AppContextHolder.getContext().getString(R.string.notification_content_21);
        NotificationHelper.showNotification(getType(), "", content, contentIntent);

        reschedule();
    }

    @Override
    public int getType() {
        return 6;
    }
}
