package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

/**
 * Date and clock texts for the lock screen, in the device's locale and 12/24-hour setting.
 */
public class TimeUtils {

    /**
     * Today's weekday and date, e.g. "Monday, March 4".
     */
    public static String getDate(Context context) {
        return DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /**
     * Clock time of the given moment, e.g. "14:05" or "2:05 PM".
     */
    public static String formatTime(Context context, long millis) {
        return DateFormat.getTimeFormat(context).format(millis);
    }
}
