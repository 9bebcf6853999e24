/*
 * Shows one of six reminder notifications when the alarm broadcast arrives, picking it from
 * NotifyRegistry by the NOTIFY_TYPE extra, with types 3 to 8 mapping in order to the 8, 15, 18,
 * 21, 24 and 48 tasks.
 */
package offline.music.music.downloader.songs.imusic.iplayer.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("offline.music.music.downloader.songs.imusic.iplayer.ACTION_ALARM_OPEN")) {
            // A missing extra yields -1, and any value outside 3 to 8 matches no case, so nothing
            // is shown.
            switch (intent.getIntExtra("NOTIFY_TYPE", -1)) {
                case 3:
                    NotifyRegistry.notify8Task.show();
                    break;
                case 4:
                    NotifyRegistry.notify15Task.show();
                    break;
                case 5:
                    NotifyRegistry.notify18Task.show();
                    break;
                case 6:
                    NotifyRegistry.notify21Task.show();
                    break;
                case 7:
                    NotifyRegistry.notify24Task.show();
                    break;
                case 8:
                    NotifyRegistry.notify48Task.show();
                    break;
            }
        }
    }
}
