package offline.music.music.downloader.songs.imusic.iplayer.util.tracker;

import android.text.TextUtils;

import com.android.business.analytics.EventLogger;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TransformChecker;

import attribution.install.source.InstallSource;

public class NatShieldUtils {

    public static boolean isDifferent(String one, String other) {
        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(other)) {
            return false;
        }

        return !TextUtils.equals(one, other);
    }

    public static boolean trackNatShield() {
        boolean hasIpExchange = PlayerUtils.hasIpExchange();
        boolean hasPackageScan = PlayerUtils.getNatShieldState() == 1;
        boolean hasOtherNas = PlayerUtils.getNatShieldState() == -1;
        boolean shouldShown = InstallSource.isOrganic(AppContextHolder.getContext())
                && (
                hasIpExchange
                        || hasPackageScan
                        || hasOtherNas
        );

        if (shouldShown && !PrefsHelper.getBoolean2("PREFS_KEY_NAT_SHIELD_TRACKED", false)) {
            if (hasIpExchange) {
                PrefsHelper.putBoolean2("PREFS_KEY_NAT_SHIELD_TRACKED", true);
                if (TransformChecker.checkToday(AppContextHolder.getContext())) {
                    EventLogger.logEvent(AppContextHolder.getContext(), "IP_exchange_today");
                }
                EventLogger.logEvent(AppContextHolder.getContext(), "IP_exchange");
            } else if (hasPackageScan) {
                PrefsHelper.putBoolean2("PREFS_KEY_NAT_SHIELD_TRACKED", true);
                EventLogger.logEvent(AppContextHolder.getContext(), "package_scan");
            }
        }

        return shouldShown;
    }
}
