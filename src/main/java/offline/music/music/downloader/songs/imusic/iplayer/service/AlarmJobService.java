/*
 * Periodic job that keeps the play service alive. Each time job id 1 runs, it schedules its next
 * run and starts PlayService if it is not already running, so the chain renews itself.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;

public class AlarmJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // Jobs with any other id do nothing.
        if (params.getJobId() == 1) {
            // The next run is scheduled before the service check, so the chain continues even if
            // starting the service fails.
            scheduleJob();
            if (!ServiceUtils.isServiceRunning(this, PlayService.class)) {
                PlayService.startPlayService(this, "");
            }

        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry this run when it is stopped; the chain
        // continues only through the job that onStartJob schedules.
        return false;
    }

    private void scheduleJob() {
        JobScheduler js = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Reusing id 1 replaces any pending job with that id instead of stacking duplicates.
        JobInfo.Builder builder = new JobInfo
                .Builder(
                1,
                new ComponentName(AppContextHolder.getContext(),
                        AlarmJobService.class)
        );
        // The next run comes no sooner than 1,500,000 ms (25 minutes) and no later than 1,800,000
        // ms (30 minutes); toMillis on MILLISECONDS leaves the values unchanged.
        builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(1500000));
        builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(1800000));
        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N) {
            // The network requirement is added only on Android N and later.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
        }
        if (js != null) {
            js.schedule(builder.build());
        }
    }
}
