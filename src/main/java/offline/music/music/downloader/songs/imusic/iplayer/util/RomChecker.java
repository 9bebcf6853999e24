/*
 * Checks Build.MANUFACTURER, ignoring case except for "360", and for Meizu also the display build
 * string, to tell which vendor system the device runs.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.os.Build;

/**
 * Tells the vendor ROMs apart that have their own screen for the floating-window permission.
 */
public class RomChecker {

    public static boolean isMiuiRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizuRom() {
        // Flyme in Build.DISPLAY counts even when the maker string differs; the null check comes
        // before toLowerCase.
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    public static boolean isHuaweiRom() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean is360Rom() {
        return "qiku".equalsIgnoreCase(Build.MANUFACTURER) || "360".equals(Build.MANUFACTURER);
    }
}
