package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.os.Build;
import android.view.WindowManager;

public class OverlayWindowType {

    /**
     * Window type for views drawn over other apps: TYPE_APPLICATION_OVERLAY from Android O on,
     * TYPE_PHONE before.
     */
    public static int getWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }
}
