/*
 * Keeps per-day notification counters in preferences, and re-arms or cancels the shared reminder
 * tasks from NotifyRegistry. The show and click counters count only for the day stored under
 * NOTIFY_LAST_SHOW_DATE. The record methods reset them when that date is not today, and the
 * getters read them as zero in that case without writing anything. BaseNotifyTask.isAllowedToShow
 * reads these values to decide whether a reminder may appear.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import offline.music.music.downloader.songs.imusic.iplayer.notification.reminder.NotifyTask;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TimeUtil;

public class NotifyStats {
    private static NotifyStats instance;

    public static NotifyStats getInstance() {
        if (instance == null) {
            synchronized (NotifyRegistry.class) {
                if (instance == null) {
                    instance = new NotifyStats();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels and then schedules each daily task in turn, so every trigger time is recomputed from
     * the current clock; the 24- and 48-hour tasks are left alone.
     */
    public void refreshAll() {
        for (NotifyTask task : NotifyRegistry.allTasks) {
            task.cancel();
            task.schedule();
        }
    }

    private void refreshTask24() {
        NotifyRegistry.notify24Task.cancel();
        NotifyRegistry.notify24Task.schedule();
    }

    private void refreshTask48() {
        NotifyRegistry.notify48Task.cancel();
        NotifyRegistry.notify48Task.schedule();
    }

    public void refreshDelayedTasks() {
        refreshTask24();
        refreshTask48();
    }

    public void cancelDelayedTasks() {
        cancelTask24();
        cancelTask48();
    }

    private void cancelTask48() {
        NotifyRegistry.notify48Task.cancel();
    }

    private void cancelTask24() {
        NotifyRegistry.notify24Task.cancel();
    }

    /*record*/
    public void recordShow() {
        long date = PrefsHelper.getLong2("NOTIFY_LAST_SHOW_DATE", 0);
        long today = TimeUtil.getToday().getTime();
        // On a new day both counters restart at zero before the increment, so the first show of
        // the day leaves NOTIFY_NO_CLICK_COUNT at 1.
        if (date != today) {
            PrefsHelper.putLong2("NOTIFY_LAST_SHOW_DATE", today);
            PrefsHelper.putInt2("NOTIFY_CLICK_COUNT", 0);
            PrefsHelper.putInt2("NOTIFY_NO_CLICK_COUNT", 0);
        }
        int count = PrefsHelper.getInt2("NOTIFY_NO_CLICK_COUNT", 0);
        PrefsHelper.putInt2("NOTIFY_NO_CLICK_COUNT", count + 1);

        // Not day-scoped: it carries over midnight and is compared with the current time by
        // BaseNotifyTask.
        long time = System.currentTimeMillis();
        PrefsHelper.putLong2("NOTIFY_LAST_SHOW_TIME", time);
    }

    public int getNoClickCount() {
        long date = PrefsHelper.getLong2("NOTIFY_LAST_SHOW_DATE", 0);
        long today = TimeUtil.getToday().getTime();
        if (date == today) {
            return PrefsHelper.getInt2("NOTIFY_NO_CLICK_COUNT", 0);
        }
        return 0;
    }

    public void recordClick() {
        long date = PrefsHelper.getLong2("NOTIFY_LAST_SHOW_DATE", 0);
        long today = TimeUtil.getToday().getTime();
        if (date != today) {
            PrefsHelper.putLong2("NOTIFY_LAST_SHOW_DATE", today);
            PrefsHelper.putInt2("NOTIFY_CLICK_COUNT", 0);
        }

        // A click clears the unclicked streak. After three unclicked shows, one click brings
        // NOTIFY_NO_CLICK_COUNT back to 0 and lifts that limit, while the click count rises toward
        // its own limit.
        PrefsHelper.putInt2("NOTIFY_NO_CLICK_COUNT", 0);

        int count = PrefsHelper.getInt2("NOTIFY_CLICK_COUNT", 0);
        PrefsHelper.putInt2("NOTIFY_CLICK_COUNT", count + 1);
    }

    public int getClickCount() {
        long date = PrefsHelper.getLong2("NOTIFY_LAST_SHOW_DATE", 0);
        long today = TimeUtil.getToday().getTime();
        if (date == today) {
            return PrefsHelper.getInt2("NOTIFY_CLICK_COUNT", 0);
        }
        return 0;
    }

    /**
     * Returns 0 when nothing was ever shown, which makes the elapsed-time check pass.
     */
    public long getLastShowTime() {
        return PrefsHelper.getLong2("NOTIFY_LAST_SHOW_TIME", 0);
    }
}
