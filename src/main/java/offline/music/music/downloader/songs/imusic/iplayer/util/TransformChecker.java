/*
 * Compares the package's first install time with the current day; any failure reading the package
 * info counts as not today.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.text.format.DateUtils;

public class TransformChecker {

    /**
     * True when the app was first installed today.
     */
    public static boolean checkToday(Context context) {
        try {
            long installTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // isToday uses the device's time zone, so the answer changes at local midnight.
            return DateUtils.isToday(installTime);
        } catch (Exception e) {
            return false;
        }
    }
}
