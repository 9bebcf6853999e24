package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper of SharePreferences
 */
public class PrefsHelper {


    private static Context context;

    public static void init(Context context) {
        PrefsHelper.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs;

    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            // The default file, which PlayService also listens on for play_mode, VIDEO_WIFI_ONLY and
            // FLOAT_WINDOW_ENABLE.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static boolean getBoolean2(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public static void putBoolean2(String key, boolean value) {
         getPrefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt2(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public static void putInt2(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong2(String key, long def) {
        return getPrefs().getLong(key, def);
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static String getString2(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public static void putString2(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static float getFloat2(String key, float def) {
        return getPrefs().getFloat(key, def);
    }

    public static void putFloat2(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean2(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void put(String key, int value) {
        putInt2(key, value);
    }

    public static void put(String key, float value) {
        putFloat2(key, value);
    }

    public static void put(String key, String value) {
        putString2(key, value);
    }

}
