/*
 * Covers how the app keeps its player running. The preload service's start-up work starts
 * PlayService, schedules the AlarmJobService restart job under id 1 and stores values the test
 * server sends. The restart job starts the player only when it is not running and schedules itself
 * again, and a boot broadcast also starts the player. Server answers reach the preferences after
 * the call returns, so those checks poll with await.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class KeepAliveTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void theAppStartRunsThePlayerSchedulesItsRestartJobAndStoresTheServersRates() throws Exception {
        TestSupport.startServer();
        PreloadService preload = Robolectric.buildService(PreloadService.class).create().get();
        // Called directly, so the start-up work begins on the test thread; only the parts that
        // wait on the server finish later.
        preload.onHandleWork(new Intent("INIT_APPLICATION"));

        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        JobInfo restart = jobs.getPendingJob(1);
        assertEquals(AlarmJobService.class.getName(), restart.getService().getClassName());
        // The rate is stored only once the server answers, so the test waits for the key before
        // reading it; 0.3 is the test server's answer, compared within 0.001.
        await(() -> PrefsHelper.getPrefs().contains("play_inner_times_rate"));
        assertEquals(0.3f, PrefsHelper.getPrefs().getFloat("play_inner_times_rate", 0), 0.001f);
    }

    @Test
    public void theServersAnswersTurnTheInAppPlayerOnAtOnceAndDownloadsOnAtTheNextLaunch() throws Exception {
        TestSupport.startServer();
        PreloadService preload = Robolectric.buildService(PreloadService.class).create().get();
        preload.onHandleWork(new Intent("INIT_APPLICATION"));
        preload.onHandleWork(new Intent("INIT_SPLASH"));
        // The first splash turns the in-app player on straight away, but it only stores the
        // download switch.
        await(() -> PrefsHelper.getBoolean2("USE_IN_APP_PLAYER", false) && PrefsHelper.getPrefs().contains("DOWN_ENABLE"));
        assertFalse("a fresh install's first launch only stores the download switch", PlayerUtils.isDownloadEnabled());

        // The second INIT_SPLASH acts as the next launch, which reads the stored switch and turns
        // downloads on.
        preload.onHandleWork(new Intent("INIT_SPLASH"));
        await(() -> PlayerUtils.isDownloadEnabled());
    }

    @Test
    public void theRestartJobStartsThePlayerOnlyWhenItIsNotRunningAndSchedulesItsNextRun() throws Exception {
        AlarmJobService job = Robolectric.buildService(AlarmJobService.class).create().get();
        // No server is started here: the job alone starts PlayService and schedules its next run
        // under the same id 1.
        job.onStartJob(params());
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AlarmJobService.class.getName(), jobs.getPendingJob(1).getService().getClassName());

        TestSupport.startPlayer();
        // Once the player is running, the started-services list is cleared, so any start made by
        // the second run would be the next started service.
        shadowOf(app).clearStartedServices();
        job.onStartJob(params());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void bootStartsThePlayer() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so the looper is idled before checking
        // what the receiver started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** What the system hands the job when it runs. */
    private static JobParameters params() {
        // Job id 1 matches the id the restart job is scheduled under; the remaining arguments are
        // left null, empty or false.
        return new JobParameters(null, null, 1, new PersistableBundle(), new Bundle(), null, 0, false, false, false, null, null, null);
    }
}
