/*
 * Posts the 18:00 daily reminder, whose text and target page depend on the songs in the local
 * playlist. The playlist loads on an io thread and the result is handled on the main thread, where
 * the notification is posted and the next 18:00 alarm is set. The show is recorded before the load
 * starts, so it counts toward the daily limits even before the notification appears.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.notification.AlarmHelper;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import com.android.business.subscriber.ListSubscriber;

public class Notify18Task extends BaseNotifyTask {
    @Override
    public void schedule() {
        long time = computeTriggerTime(18, 0);
        final AlarmManager alarmManager = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        AlarmHelper.setExactAlarm(alarmManager, time, getPendingIntent());
    }

    @Override
    public void show() {
        if (!isAllowedToShow()) {
            reschedule();
            return;
        }
        NotifyStats.getInstance().recordShow();
        final Intent mNotificationIntent = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        mNotificationIntent.putExtra("extra", "extra_notify_18");
        mNotificationIntent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // mNotificationIntent is final so this callback can add KEY_MAIN_PAGE to it after the
        // asynchronous load.
        new LocalPlayList("LOCAL_PLAY_LIST_ID").loadSongs().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ListSubscriber<List<Music>>() {
            @Override
            public void onResult(List<Music> list) {
                super.onResult(list);
                String content = AppContextHolder.getContext().getString(R.string.notification_content_18);
                String mainPage = "MANI_CUSTOM";
                // The download variant is used only when download is enabled and the playlist has
                // at least one song; otherwise the default text and the MANI_CUSTOM page stay.
                if (PlayerUtils.isDownloadEnabled() && !CollectionUtils.isEmpty(list)) {
                    content = AppContextHolder.getContext().getString(R.string.notification_content_18_dl);
                    mainPage = "MAIN_LIBRARY_OFFLINE";
                }
                mNotificationIntent.putExtra("KEY_MAIN_PAGE", mainPage);

                // The request code and notification id are written as 5, the same value getType
                // returns.
                PendingIntent contentIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), 5, mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showNotification(5, "", content, contentIntent);

                // Rescheduling happens inside the callback rather than after subscribe, so the
                // next alarm is set once the notification has been posted.
                Notify18Task.this.reschedule();
            }
        });
    }

    @Override
    public int getType() {
        return 5;
    }
}
