/*
 * On the boot-completed broadcast, starts PlayService and logs the event; Android N and later pass
 * an empty action, and older versions pass the protect-service action string.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.android.base.log.Logger;

import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;

/**
 * 开机自启动广播接收器
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored, so nothing starts unless the
        // action matches exactly.
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, intent.getAction())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlayService.startPlayService(context, "");
            } else {
                PlayService.startPlayService(context, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_PROTECT_SERVICE");
            }
            Logger.log(BootCompletedReceiver.class.getSimpleName(), "boot completed");
        }
    }
}
