/*
 * Keeps a process-wide map from ad identifiers to ad configs and resolves the AdMob unit id for a
 * given ad. Callers load configs with setAds and then query getAdmobIdOrDefault, which returns the
 * supplied default whenever no usable entry exists.
 */
package offline.music.music.downloader.songs.imusic.iplayer.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.ads.admob.AdConfig;

public class AdCache {

    private HashMap<String, AdConfig> adsById;
    private static AdCache instance;

    private AdCache() {
        adsById = new HashMap<>();
    }

    /**
     * Double-checked locking creates the single instance lazily on first request.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored id only when the entry exists, has a non-empty AdMob id and carries an ad
     * id equal to the key. For example, an unknown key "x" with default "d" returns "d".
     */
    public String getAdmobIdOrDefault(String adId, String defaultAdmobId) {
        if(adsById.containsKey(adId)) {
            AdConfig adConfig = adsById.get(adId);
            if (adConfig != null && !TextUtils.isEmpty(adConfig.getAdmobId())
                    && TextUtils.equals(adId, adConfig.getAdId())) {
                return adConfig.getAdmobId();
            }
        }
        return defaultAdmobId;
    }

    public void setAds(List<AdConfig> ads) {
        // A null or empty list leaves the current map untouched, so an empty update never wipes
        // cached configs.
        if (ads == null || ads.size() <= 0) {
            return;
        } else {
            adsById.clear();
            // Add new ad data
            for(AdConfig ad : ads) {
                // Entries without an ad id are dropped, and a later entry with a duplicate id
                // replaces the earlier one.
                if(ad == null || TextUtils.isEmpty(ad.getAdId())) {
                    continue;
                }
                adsById.put(ad.getAdId(), ad);
            }
        }
    }
}
