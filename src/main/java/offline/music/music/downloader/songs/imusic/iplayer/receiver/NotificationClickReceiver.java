/*
 * Turns a click on one of the app's notifications into navigation, with the string extra "extra"
 * picking the target. The scan, downloading and downloaded cases open their screens directly. The
 * numbered notify cases open a main-page tab with a notification id and record the click in
 * NotifyStats. Empty or unknown extras do nothing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.LocalMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

/**
 * 通知点击事件
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String extra = intent.getStringExtra("extra");
        // The empty check also covers a missing extra, which comes back null, and so keeps the
        // string switch below from throwing.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        String fragmentKey = "MAIN_DAILY";
        int notifyId = 0;
        switch (extra) {
            case "extra_scan_music":
                // Uses the application context from AppContextHolder rather than the broadcast's
                // context to open the local music list, titled with play_list_local_music.
                Navigator.navigateTo(AppContextHolder.getContext(), CommonTitleFragment.class
                        , CommonTitleFragment.newArguments(LocalMusicFragment.class
                                , R.string.play_list_local_music));
                break;
            case "downloading":
                // Both download cases read the same FRAGMENT_BUNDLE extra and open the liked-music
                // screen, differing only in the boolean: true here, false for "downloaded".
                Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
                Navigator.openLikedMusic(context, bundle, true);
                break;
            case "downloaded":
                Bundle bundle2 = intent.getParcelableExtra("FRAGMENT_BUNDLE");
                Navigator.openLikedMusic(context, bundle2, false);
                break;
            case "extra_notify_8": // Daily
                // Each notify case pairs a page key with a fixed id and then counts one click. For
                // example, extra_notify_8 gives MAIN_DAILY with id 3, and extra_notify_48 gives
                // MAIN_HOT_SONGS with id 8.
                fragmentKey = "MAIN_DAILY";
                notifyId = 3;
                Navigator.showMainPageNotification(AppContextHolder.getContext(), fragmentKey, notifyId);
                NotifyStats.getInstance().recordClick();
                break;
            case "extra_notify_15": // Hot songs
                fragmentKey = "MAIN_HOT_SONGS";
                notifyId = 4;
                Navigator.showMainPageNotification(AppContextHolder.getContext(), fragmentKey, notifyId);
                NotifyStats.getInstance().recordClick();
                break;
            case "extra_notify_18":
                // Here the page key comes from the intent's KEY_MAIN_PAGE extra and is passed on
                // as it is, which is null when that extra is absent.
                fragmentKey = intent.getStringExtra("KEY_MAIN_PAGE");
                notifyId = 5;
                Navigator.showMainPageNotification(AppContextHolder.getContext(), fragmentKey, notifyId);
                NotifyStats.getInstance().recordClick();
                break;
            case "extra_notify_21":
                fragmentKey = "MAIN_SOFT_RELAXING";
                notifyId = 6;
                Navigator.showMainPageNotification(AppContextHolder.getContext(), fragmentKey, notifyId);
                NotifyStats.getInstance().recordClick();
                break;
            case "extra_notify_24":
                fragmentKey = "MAIN_ARTISTS";
                notifyId = 7;
                Navigator.showMainPageNotification(AppContextHolder.getContext(), fragmentKey, notifyId);
                NotifyStats.getInstance().recordClick();
                break;
            case "extra_notify_48":
                fragmentKey = "MAIN_HOT_SONGS";
                notifyId = 8;
                Navigator.showMainPageNotification(AppContextHolder.getContext(), fragmentKey, notifyId);
                NotifyStats.getInstance().recordClick();
                break;
        }

    }
}
