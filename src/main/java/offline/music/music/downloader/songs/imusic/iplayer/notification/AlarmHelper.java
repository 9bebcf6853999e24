/*
 * Schedules wake-up broadcasts at an exact wall-clock time, cancels them, and registers one shared
 * receiver for the alarm action on the application context. setExactAlarm picks a scheduler by SDK
 * level on each call: API 23 and up tries setExactAndAllowWhileIdle through reflection, API 19 to
 * 22 uses setExact, and older levels use set. cancelAlarm rebuilds a PendingIntent from the same
 * action and a request code, so the alarm it cancels must have been scheduled with that action and
 * code. registerAlarmReceiver and unregisterAlarmReceiver are meant to be paired, since
 * unregistering a receiver that is not registered throws IllegalArgumentException.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.lang.reflect.Method;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class AlarmHelper {
    /**
     * A single static instance, so unregisterAlarmReceiver removes the same object that
     * registerAlarmReceiver added.
     */
    private static final AlarmReceiver alarmReceiver = new AlarmReceiver();

    public static void setExactAlarm(
            AlarmManager alarmManager,
            long triggerAtMillis,
            PendingIntent operation) {

        // The schedulers hold no state, so a fresh one per call is enough; all of them use
        // RTC_WAKEUP, so triggerAtMillis is wall-clock time and the device wakes to deliver it.
        getScheduler().schedule(alarmManager, triggerAtMillis, operation);
    }

    public static void cancelAlarm(Context context, int requestCode) {
        Intent toCancel = new Intent("offline.music.music.downloader.songs.imusic.iplayer.ACTION_ALARM_OPEN");
        // PendingIntent identity is the request code plus the intent's action and target; extras
        // are not compared, so this matches an alarm whose intent carried a NOTIFY_TYPE extra
        // without setting that extra here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, toCancel, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void registerAlarmReceiver() {
        IntentFilter filter = new IntentFilter("offline.music.music.downloader.songs.imusic.iplayer.ACTION_ALARM_OPEN");
        AppContextHolder.getContext().registerReceiver(alarmReceiver, filter);
    }

    public static void unregisterAlarmReceiver() {
        AppContextHolder.getContext().unregisterReceiver(alarmReceiver);
    }

    /**
     * Example: SDK 23 or higher gets the Marshmallow scheduler, SDK 19 to 22 the KitKat one, and
     * anything lower the legacy one.
     */
    public static AlarmScheduler getScheduler() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new MarshmallowAlarmScheduler();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new KitKatAlarmScheduler();
        } else {
            return new LegacyAlarmScheduler();
        }
    }

    private interface AlarmScheduler {
        void schedule(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation);
    }

    private static final class LegacyAlarmScheduler implements AlarmScheduler {
        @Override
        public void schedule(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static final class KitKatAlarmScheduler implements AlarmScheduler {
        @Override
        public void schedule(
                AlarmManager alarmManager,
                long triggerAtMillis,
                PendingIntent operation) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static final class MarshmallowAlarmScheduler implements AlarmScheduler {
        @Override
        public void schedule(
                AlarmManager alarmManager,
                long triggerAtMillis,
                PendingIntent operation) {

            // looked up reflectively; falls back to setExact if unavailable
            try {
                // Any ReflectiveOperationException falls back, including
                // InvocationTargetException, so an exception thrown inside the reflected call also
                // ends in setExact.
                Method setExactAndAllowWhileIdle
                        = alarmManager.getClass().getMethod("setExactAndAllowWhileIdle", int.class,
                        long.class, PendingIntent.class);
                setExactAndAllowWhileIdle.invoke(alarmManager, AlarmManager.RTC_WAKEUP,
                        triggerAtMillis, operation);
            } catch (ReflectiveOperationException ignored) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
            }
        }
    }
}
