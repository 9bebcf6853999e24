/*
 * Posts the 08:00 daily reminder, naming the most recently played song when there is one. It looks
 * up the recent-play playlist with a reactive query and maps it to the newest entry in that list.
 * It then posts the notification with either the song title or a fallback text, and sets the next
 * 08:00 alarm. The show is recorded before the query runs, and a blocked firing only re-arms the
 * alarm.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.notification.AlarmHelper;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;
import com.android.business.subscriber.ListSubscriber;

public class Notify8Task extends BaseNotifyTask {
    @Override
    public void schedule() {
        long time = computeTriggerTime(8, 0);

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
        Intent mNotificationIntent = new Intent("offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
        mNotificationIntent.putExtra("extra", "extra_notify_8");
        mNotificationIntent.putExtra("FRAGMENT_BUNDLE", new Bundle());

        // Built before the query so the callback can reuse it, which is why it is final.
        final PendingIntent contentIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), getType(), mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        DaoSession daoSession = PlaylistDaoProxy.getInstance().getSession(false);
        final PlayListDao playListDao = daoSession.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        // unique() yields the single RECENT_PLAY playlist, which the map step turns into a song or
        // null.
        playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.RECENT_PLAY.ordinal())).rx().unique().map(new rx.functions.Func1<PlayList, Music>() {
            // the most recently played song, if it was played within the last three days
            @Override
            public Music call(PlayList playList) {
                Music recentMusic = null;
                // Sorted descending by play order, then by creation time, so index 0 is the entry
                // with the highest order value.
                List<PlayMusicTable> musicTables = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())).orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime).list();

                if (musicTables != null && musicTables.size() > 0) {
                    long playMusicCreateTime = musicTables.get(0).getPlayMusicCreateTime();
                    // 259,200,000 ms is 72 hours: an entry created 50 hours ago passes and its
                    // song is used, while one created 80 hours ago leaves recentMusic null.
                    if (System.currentTimeMillis() - playMusicCreateTime <= 259200000L) {
                        recentMusic = musicTables.get(0).getMusic();
                    }
                }
                // A null result reaches onResult, which then keeps the prev_none text.
                return recentMusic;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ListSubscriber<Music>() {
            @Override
            public void onResult(Music music) {
                super.onResult(music);
                String content = AppContextHolder.getContext().getString(R.string.notification_content_8_prev_none);
                if (music != null) {
                    // With a song, its show title fills the format argument of
                    // notification_content_8.
                    content = AppContextHolder.getContext().getString(R.string.notification_content_8, music.getShowTitle());
                }

                // Notification id 3 is the same value getType returns.
                NotificationHelper.showNotification(3, "", content, contentIntent);

                // The next 08:00 alarm is set only after the notification is posted in this
                // callback.
                Notify8Task.this.reschedule();
            }
        });
    }

    @Override
    public int getType() {
        return 3;
    }
}
