/*
 * Logs each of three fixed analytics events at most once per process, and only while the public
 * playReported flag is true; the private flags only record that an event was sent and reset when
 * the process restarts.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import com.android.business.analytics.EventLogger;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.FloatWindowManager;

public class UsageStats {
    /**
     * Gate for all three reports; no method in this class sets it.
     */
    public static boolean playReported;
    private static boolean floatReported;
    private static boolean floatEnabledReported;
    private static boolean floatPermissionReported;

    public static void reportPlayUser() {
        // Once floatReported is set, later calls do nothing.
        if (UsageStats.playReported && !UsageStats.floatReported) {
            EventLogger.logEvent(AppContextHolder.getContext(), "\u65b0\u7528\u6237\u7b2c\u4e00\u6b21\u8fdb\u5165app\uff0c\u70b9\u51fb\u64ad\u653e\u97f3\u4e50\u7684\u4eba\u6570");
            UsageStats.floatReported = true;
        }
    }

    public static void reportFloatPermissionUser() {
        // Sets floatEnabledReported after logging, so this event fires only once.
        if (UsageStats.playReported && !UsageStats.floatEnabledReported) {
            EventLogger.logEvent(AppContextHolder.getContext(), "\u7528\u6237\u7b2c\u4e00\u6b21\u8fdb\u5165app\u671f\u95f4\uff0c\u89e6\u53d1\u60ac\u6d6e\u7a97\u6743\u9650\u7684\u4eba\u6570");
            UsageStats.floatEnabledReported = true;
        }
    }

    public static void reportFloatEnabledUser() {
        // Also requires the overlay permission from FloatWindowManager; if the permission is
        // missing, nothing is marked and a later call can still log.
        if (UsageStats.playReported && !UsageStats.floatPermissionReported && FloatWindowManager.getInstance().hasPermission(AppContextHolder.getContext())) {
            EventLogger.logEvent(AppContextHolder.getContext(), "\u7528\u6237\u7b2c\u4e00\u6b21\u8fdb\u5165app\u671f\u95f4\uff0c\u89e6\u53d1\u60ac\u6d6e\u7a97\u6743\u9650\u5e76\u5f00\u542f\u7684\u4eba\u6570");
            UsageStats.floatPermissionReported = true;
        }
    }
}
