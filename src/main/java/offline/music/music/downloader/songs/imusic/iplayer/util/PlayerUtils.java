package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;

/**
 * The app's settings and remembered state, kept in PrefsHelper's preferences. Where the code asks
 * for one value under several names, every name reads the same key:
 * <ul>
 * <li>PLAYING_LIST_ID: id of the list that is playing;</li>
 * <li>CURRENT_MUSIC_KEY: primary key of the track that is playing;</li>
 * <li>DOWN_ENABLE: the like (download) feature, which the server and the play counter turn on;
 * it also picks the "like" ad units;</li>
 * <li>WIFI_DOWNLOAD_ONLY, VIDEO_WIFI_ONLY, LOCKER_ENABLE, FLOAT_WINDOW_ENABLE: the switches of the
 * settings screen and the float dialog;</li>
 * <li>play_mode: the play mode index, which PlayService listens for.</li>
 * </ul>
 */
public class PlayerUtils {

    private static final String DEFAULT_THEME = "#2a5f8d,#1f2647";

    private static final Gson gson = new Gson();

    // Playing list and track

    public static void savePlayListId(String playListId) {
        PrefsHelper.putString2("PLAYING_LIST_ID", playListId);
    }

    public static String getPlayingListId() {
        return PrefsHelper.getString2("PLAYING_LIST_ID", "");
    }

    public static String getCurrentPlayListId() {
        return getPlayingListId();
    }

    public static String getCurrentListId() {
        return getPlayingListId();
    }

    public static String getCurrentPlaylistTag() {
        return getPlayingListId();
    }

    public static void saveCurrentMusicKey(String musicKey) {
        PrefsHelper.putString2("CURRENT_MUSIC_KEY", musicKey);
    }

    public static String getCurrentMusicKey() {
        return PrefsHelper.getString2("CURRENT_MUSIC_KEY", "");
    }

    public static String getPlayingMusicKey() {
        return getCurrentMusicKey();
    }

    public static String getPlayingKey() {
        return getCurrentMusicKey();
    }

    public static String getPlayingPrimaryKey() {
        return getCurrentMusicKey();
    }

    public static int getPlayModeIndex() {
        return PrefsHelper.getInt2("play_mode", 0);
    }

    public static void savePlayMode(int playModeIndex) {
        PrefsHelper.putInt2("play_mode", playModeIndex);
    }

    // The like (download) feature

    public static boolean isDownloadEnabled() {
        return PrefsHelper.getBoolean2("DOWN_ENABLE", false);
    }

    public static boolean isDownloadSupported() {
        return isDownloadEnabled();
    }

    public static boolean isLikeVisible() {
        return isDownloadEnabled();
    }

    public static boolean isLikeMode() {
        return isDownloadEnabled();
    }

    public static boolean isLikeVersion() {
        return isDownloadEnabled();
    }

    public static boolean isLikeFeatureEnabled() {
        return isDownloadEnabled();
    }

    public static boolean isOfflineAvailable() {
        return isDownloadEnabled();
    }

    public static boolean isOnlineModeEnabled() {
        return isDownloadEnabled();
    }

    public static boolean isAdEnabled() {
        return isDownloadEnabled();
    }

    /**
     * Whether the default download quality is used without asking, as set on the like quality
     * screen.
     */
    public static boolean hasDefaultQuality() {
        return PrefsHelper.getBoolean2("LIKE_QUALITY_AUTO", false);
    }

    public static boolean needsQualitySelection() {
        return !hasDefaultQuality();
    }

    // Settings switches

    public static boolean isWifiDownloadOnly() {
        return PrefsHelper.getBoolean2("WIFI_DOWNLOAD_ONLY", true);
    }

    public static boolean isWifiOnly() {
        return isWifiDownloadOnly();
    }

    public static boolean isVideoWifiOnly() {
        return PrefsHelper.getBoolean2("VIDEO_WIFI_ONLY", false);
    }

    public static boolean isLockerEnabled() {
        return PrefsHelper.getBoolean2("LOCKER_ENABLE", false);
    }

    public static boolean isLockerDisabled() {
        return !isLockerEnabled();
    }

    public static boolean isFloatEnabled() {
        return PrefsHelper.getBoolean2("FLOAT_WINDOW_ENABLE", false);
    }

    /**
     * With the overlay off, videos keep playing in the app's own view and never in a floating
     * window.
     */
    public static boolean isOverlayDisabled() {
        return PrefsHelper.getBoolean2("OVERLAY_DISABLED", false);
    }

    /**
     * With this on, locking the screen leaves the play queue as it is.
     */
    public static boolean shouldIgnoreScreenState() {
        return PrefsHelper.getBoolean2("IGNORE_SCREEN_STATE", false);
    }

    public static boolean isTimeTrackingDisabled() {
        return PrefsHelper.getBoolean2("TIME_TRACKING_DISABLED", false);
    }

    /**
     * The start-time scan runs until the first MediaStore pass has finished ("is_frist" is cleared
     * by LocalMusicScanner).
     */
    public static boolean isScanAllowed() {
        return PrefsHelper.getBoolean2("is_frist", true);
    }

    // Player choice

    /**
     * Undownloaded YouTube tracks may play in the app once the real player check has passed.
     */
    public static boolean isInAppPlayAllowed() {
        return PrefsHelper.getBoolean2("REAL_PLAYER_PASS", false);
    }

    /**
     * Installs that came from imported media (the "import_media_source" channel).
     */
    public static boolean isInAppChannel() {
        return TextUtils.equals(PrefsHelper.getString2("CHANNEL", ""), "import_media_source");
    }

    // Update and score prompts

    /**
     * An update is offered when this build is older than the server's mild or force version.
     */
    public static boolean isForceUpdate() {
        int versionCode = getVersionCode(AppContextHolder.getContext());
        return versionCode < PrefsHelper.getInt2("force_version", 0)
                || versionCode < PrefsHelper.getInt2("mild_version", 0);
    }

    /**
     * Below the force version the app closes when the update dialog is dismissed.
     */
    public static boolean shouldExitOnDismiss() {
        return getVersionCode(AppContextHolder.getContext()) < PrefsHelper.getInt2("force_version", 0);
    }

    /**
     * Whether a newer build than this one is published (the server's last version).
     */
    public static boolean getNewVersion(Context context) {
        return getVersionCode(context) < PrefsHelper.getInt2("last_version", 0);
    }

    private static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The rating prompt is shown when the server switches it on ("score_switch", and the
     * "show_rate" flag that ScoreHelper stores as "score_not_show"), the user has not rated yet
     * and has played or liked music.
     */
    public static boolean shouldShowScore() {
        return PrefsHelper.getBoolean2("score_switch", false)
                && PrefsHelper.getBoolean2("score_not_show", false)
                && !PrefsHelper.getBoolean2("ALREADY_SCORE", false)
                && PrefsHelper.getBoolean2("SCORE_ENGAGED", false);
    }

    /**
     * Asked when the main page shows again: the rating prompt may then be due.
     */
    public static boolean shouldRefresh() {
        return shouldShowScore();
    }

    public static void notifyPlayChanged() {
        PrefsHelper.putBoolean2("SCORE_ENGAGED", true);
    }

    public static void onFavoriteAdded() {
        PrefsHelper.putBoolean2("SCORE_ENGAGED", true);
    }

    public static void refreshFavorite() {
        onFavoriteAdded();
    }

    // Theme

    /**
     * The current theme: a gradient such as "#2a5f8d,#1f2647", or an image's url or path.
     */
    public static String getCurrentTheme() {
        return PrefsHelper.getString2("CURRENT_THEME", DEFAULT_THEME);
    }

    public static String getCurrentThemeUrl() {
        return getCurrentTheme();
    }

    /**
     * Makes the item the current theme; a custom theme also becomes the most recently used one.
     */
    public static void applyTheme(ThemeItem item) {
        PrefsHelper.putString2("CURRENT_THEME", item.getUrl());
        ArrayList<ThemeItem> customThemes = getCustomThemes();
        int index = customThemes.indexOf(item);
        if (index >= 0 && TextUtils.equals(customThemes.get(index).getUrl(), item.getUrl())) {
            customThemes.get(index).setLastUsedTime(System.currentTimeMillis());
            saveCustomThemes(customThemes);
        }
    }

    public static ArrayList<ThemeItem> getCustomThemes() {
        ArrayList<ThemeItem> themes = fromJson(PrefsHelper.getString2("CUSTOM_THEMES", ""),
                new TypeToken<ArrayList<ThemeItem>>() {
                }.getType());
        return themes == null ? new ArrayList<ThemeItem>() : themes;
    }

    /**
     * Adds the item in place of any theme it equals (ThemeItem.equals lets a new custom image
     * replace the previous one), marked as used now.
     */
    public static void addCustomTheme(ThemeItem item) {
        ArrayList<ThemeItem> customThemes = getCustomThemes();
        customThemes.remove(item);
        item.setLastUsedTime(System.currentTimeMillis());
        customThemes.add(0, item);
        saveCustomThemes(customThemes);
    }

    private static void saveCustomThemes(List<ThemeItem> themes) {
        PrefsHelper.putString2("CUSTOM_THEMES", gson.toJson(themes));
    }

    public static boolean isDarkMode() {
        return PrefsHelper.getBoolean2("DARK_MODE", false);
    }

    // Home page and stored objects

    public static List<OnlineFirstType> getHomeTypes() {
        return fromJson(PrefsHelper.getString2("HOME_TYPES", ""),
                new TypeToken<List<OnlineFirstType>>() {
                }.getType());
    }

    public static void updateHomeTypes(List<OnlineFirstType> types) {
        PrefsHelper.putString2("HOME_TYPES", gson.toJson(types));
    }

    /**
     * The object stored under the key as JSON, read as the class of def; def when nothing is
     * stored or the stored text cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T def) {
        if (def == null) {
            return null;
        }
        T value = fromJson(PrefsHelper.getString2(key, ""), def.getClass());
        return value == null ? def : value;
    }

    public static void putObject(String key, Object value) {
        PrefsHelper.putString2(key, gson.toJson(value));
    }

    private static <T> T fromJson(String json, java.lang.reflect.Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // YouTube Data API

    public static String getApiKey() {
        return PrefsHelper.getString2("YOUTUBE_API_KEY", "");
    }

    public static String getYouTubeApiKey() {
        return getApiKey();
    }

    // Server-driven gates (see ShieldManager and PreloadService)

    public static boolean isDownloadEligible() {
        return PrefsHelper.getBoolean2("PREFS_KEY_SHIELD_DOWNLOAD_SWITCH", false);
    }

    /**
     * Install referrer parameters as a JSON object, "{}" when none were received.
     */
    public static String getReferrerData(Context context) {
        return PrefsHelper.getString2("REFERRER_DATA", "{}");
    }

    public static boolean shouldReportReferrer() {
        return !PrefsHelper.getBoolean2("REFERRER_REPORTED", false);
    }

    public static void markReferrerReported() {
        PrefsHelper.putBoolean2("REFERRER_REPORTED", true);
    }

    /**
     * 1 when a channel app was found installed, 0 otherwise.
     */
    public static void setShieldEnabled(boolean enabled) {
        PrefsHelper.putInt2("SHIELD_STATE", enabled ? 1 : 0);
    }

    public static int getShieldState() {
        return PrefsHelper.getInt2("SHIELD_STATE", 0);
    }

    public static int getNatShieldState() {
        return getShieldState();
    }

    /**
     * Set once the device's address differs from the saved one; no further checks are made.
     */
    public static void markIpChanged() {
        PrefsHelper.putBoolean2("IP_EXCHANGE", true);
    }

    public static boolean hasIpExchange() {
        return PrefsHelper.getBoolean2("IP_EXCHANGE", false);
    }

    public static boolean isIpCheckDone() {
        return hasIpExchange();
    }

    public static String getSavedIp() {
        return PrefsHelper.getString2("SAVED_IP", "");
    }

    public static void saveIp(String ip) {
        PrefsHelper.putString2("SAVED_IP", ip);
    }

    public static void setAllowedPackages(List<String> packageNames) {
        PrefsHelper.putString2("ALLOWED_PACKAGES", gson.toJson(packageNames));
    }

    public static void markPermissionRequested(String permission) {
        PrefsHelper.putBoolean2("PERMISSION_REQUESTED_" + permission, true);
    }
}
