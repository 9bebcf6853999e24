package offline.music.music.downloader.songs.imusic.iplayer.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeUtil {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static String padZero(int i) {
        return i >= 0 && i < 10 ? ("0" + Integer.toString(i)) : ("" + i);
    }

    public static int getHours(long seconds) {
        return (int) (seconds / (60 * 60));
    }

    public static int getMinutes(long seconds) {
        return (int) (seconds % (60 * 60) / 60);
    }

    public static int getSeconds(long seconds) {
        return (int) (seconds % 60);
    }

    public static Date getToday() {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static String formatTime(String format, long time) {

        int minutes = (int) (time / 60000);
        int seconds = (int) (time / 1000 % 60);

        String strMinutes = String.format(Locale.getDefault(), "%02d", minutes);
        String strSeconds = String.format(Locale.getDefault(), "%02d", seconds);

        return format.replace("mm", strMinutes).replace("ss", strSeconds);
    }

    public static String formatDuration(long time) {
        return formatTime("mm:ss", time);
    }
}
