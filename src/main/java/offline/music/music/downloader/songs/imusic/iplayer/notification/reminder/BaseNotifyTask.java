/*
 * Supplies the behaviour shared by the reminder tasks: the gate that decides whether a reminder
 * may be posted, cancelling, building the alarm broadcast, and computing the next daily trigger.
 * Subclasses provide schedule, show and getType. getType doubles as the PendingIntent request
 * code, so each task's alarm is a separate PendingIntent.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification.reminder;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.Calendar;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.notification.AlarmHelper;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public abstract class BaseNotifyTask implements NotifyTask {

    // fewer than 2 clicks and 3 unclicked shows today, and more than 5 minutes since the last one
    public boolean isAllowedToShow() {
        // Any positive getActiveCount blocks the reminder before the stored counters are even
        // read.
        int freeMusicTimerCount = HelloFreeMusicApplication.getInstance().getActiveCount();
        if (freeMusicTimerCount > 0) {
            return false;
        }

        int clickCount = NotifyStats.getInstance().getClickCount();
        int noClickCount = NotifyStats.getInstance().getNoClickCount();
        long lastShowTime = NotifyStats.getInstance().getLastShowTime();
        return (clickCount < 2 &&
                noClickCount < 3 &&
                (System.currentTimeMillis() - lastShowTime > 300000L));
    }

    /**
     * The daily tasks call this from show, so the next alarm is set whether or not the reminder
     * was posted.
     */
    public void reschedule() {
        cancel();
        schedule();
    }

    @Override
    public void cancel() {
        AlarmHelper.cancelAlarm(AppContextHolder.getContext(), getType());
    }

    public PendingIntent getPendingIntent() {
        return createPendingIntent(getType());
    }

    protected PendingIntent createPendingIntent(int id) {
        Intent nextAlarmIntent = new Intent("offline.music.music.downloader.songs.imusic.iplayer.ACTION_ALARM_OPEN");
        // The type id travels both as the request code and as the NOTIFY_TYPE extra;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        nextAlarmIntent.putExtra("NOTIFY_TYPE", id);
        return PendingIntent.getBroadcast(AppContextHolder.getContext(), id, nextAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected long computeTriggerTime(int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long target = c.getTimeInMillis();
        // The target must be strictly later than now. At 16:30 with hour 15, today's 15:00 has
        // passed, so the result is 15:00 tomorrow; a call at exactly 15:00:00.000 also moves to
        // tomorrow.
        if (target > now) {
            return target;
        } else {
            c.add(Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        }
    }

}
