/*
 * Covers the daily reminder notifications through Robolectric's shadow alarm and notification
 * managers. An alarm is found by the NOTIFY_TYPE int extra saved in its PendingIntent, and the
 * same number is used as the notification id when checking what was posted. Each test fires an
 * alarm by hand and then checks the posted text, the rescheduled alarm hour, the NotifyStats
 * no-click count and the activity a click opens. Two tests check cases where nothing is posted: a
 * reminder soon after another, and a reminder while the app is on screen.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class ReminderTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void theMorningReminderNamesTheLastSongAndOpensTheMainPage() throws Exception {
        PlayService service = TestSupport.startPlayer();
        TestSupport.play(service, TestSupport.songs(MusicType.LOCAL_MP3, "a"), 0);
        // Type 3 is the morning reminder, whose alarm is expected at hour 8 local time.
        ShadowAlarmManager.ScheduledAlarm morning = alarm(3);
        assertEquals(8, hour(morning));

        // The notification is polled because posting may not finish within fireAlarm.
        alarms.fireAlarm(morning);
        await(() -> shadowOf(notifications).getNotification(3) != null);
        Notification reminder = shadowOf(notifications).getNotification(3);
        // The text is notification_content_8 formatted with the label of the song played at index
        // 0.
        assertEquals(app.getString(R.string.notification_content_8, "Mira Solenne - a"),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // An alarm of type 3 is again scheduled for hour 8 after firing, so the reminder
        // reschedules itself.
        assertEquals("the next morning's alarm is set", 8, hour(alarm(3)));

        // One posted reminder with no click yet gives a count of 1.
        assertEquals(1, NotifyStats.getInstance().getNoClickCount());
        reminder.contentIntent.send();
        // Pending work started by the send must run before the started activity is read.
        idle(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MAIN_DAILY", opened.getStringExtra("KEY_MAIN_PAGE"));
        assertEquals("a click ends the unclicked streak", 0, NotifyStats.getInstance().getNoClickCount());
    }

    @Test
    public void aReminderSoonAfterAnotherIsHeldBackUntilItsNextDay() {
        TestSupport.startPlayer();
        // Type 4 posts notification_content_15, which takes no song argument; the player is
        // started here, but nothing is played.
        alarms.fireAlarm(alarm(4));
        idle(0);
        assertEquals(app.getString(R.string.notification_content_15),
                shadowOf(notifications).getNotification(4).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ShadowAlarmManager.ScheduledAlarm evening = alarm(6);
        // Firing type 6 right after type 4 falls within the five-minute gap named below. So
        // nothing is posted, but the alarm still moves to hour 21.
        alarms.fireAlarm(evening);
        idle(0);
        assertNull("within five minutes of the last reminder", shadowOf(notifications).getNotification(6));
        assertEquals("the next evening's alarm is set", 21, hour(alarm(6)));
    }

    @Test
    public void aReminderWaitsWhileTheAppIsOnScreenAndPostsOnceItIsLeft() throws Exception {
        // A started main activity means the app counts as on screen, so the first firing of type 4
        // posts nothing.
        MainActivity main = Screens.startMain(new Intent());
        alarms.fireAlarm(alarm(4));
        idle(0);
        assertNull("the app is on screen", shadowOf(notifications).getNotification(4));

        // After pause and stop, the app has been left, so firing the same alarm again posts.
        Screens.controller(main).pause().stop();
        alarms.fireAlarm(alarm(4));
        await(() -> shadowOf(notifications).getNotification(4) != null);
        assertEquals(app.getString(R.string.notification_content_15),
                shadowOf(notifications).getNotification(4).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Converts the trigger time to the hour in the default time zone; for example, a trigger at
     * 08:00 local gives 8.
     */
    private static int hour(ShadowAlarmManager.ScheduledAlarm alarm) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        return at.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns the first scheduled alarm whose saved intent carries the given NOTIFY_TYPE. -1 is
     * the default when the extra is absent, so type -1 cannot be looked up. If none match, it
     * throws, and the test fails with the type in the message.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("NOTIFY_TYPE", -1) == type) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm of type " + type);
    }
}
