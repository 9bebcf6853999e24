/*
 * Loads a full-screen AdMob interstitial as a Panel and displays it when the panel is hidden.
 * attach skips loading if any interstitial was shown within the shared cool-down. Otherwise it
 * creates the ad from values[2], forwards its callbacks to the panel listener and starts loading.
 * onHide shows a loaded ad and stamps lastShownTime, which every instance reads. onShow afterwards
 * drops the ad and resets the flags.
 */
package offline.music.music.downloader.songs.imusic.iplayer.ads.admob;

import android.content.Context;

import com.android.base.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class InterstitialAdWrapper extends Panel {

    private InterstitialAd interstitialAd;

    /**
     * Static, so one cool-down covers all interstitial panels. It starts at 0, so the first attach
     * is not blocked by it.
     */
    public static long lastShownTime;


    @Override
    public boolean canShow() {
        // Readiness comes from the SDK's own isLoaded, not from the visible flag the banner uses.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void attach(Context context) {
        super.attach(context);

        if (values == null) {
            return;
        }

        // Skip loading while the shared interstitial cool-down (in seconds) is still running
        float freezeTime = PrefsHelper.getFloat2("FREEZE_TIME_ALL_INNER", 15.0F);
        // With the default 15 s, an ad shown at 10,000 ms blocks every attach until 25,000 ms. The
        // listener gets onClose so it stops waiting for a load.
        if (System.currentTimeMillis() - lastShownTime < freezeTime * 1000) {
            if (listener != null) {
                listener.onClose();
            }
            return;
        }

        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(values[2]);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    visible = false;
                    timestamp = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onOpen();
                    }
                    Logger.log("auto_ads", title + " inner_ad_ids: onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    visible = true;
                    if (listener != null) {
                        listener.onClose();
                    }
                    Logger.log("auto_ads", title + " inner_ad_ids: onAdFailed" + errorCode);

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onBegin();
                    }
                    // Each click is also reported to the application through recordAdClick.
                    HelloFreeMusicApplication.getInstance().recordAdClick();
                    Logger.log("auto_ads", title + " inner_ad_ids: onAdClicked");

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onFinished();
                    }
                    Logger.log("auto_ads", title + " inner_ad_ids: onAdClosed");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onEnd();
                    }
                    Logger.log("auto_ads", title + " inner_ad_ids: onAdImpression");

                }
            });

            // visible is cleared before loading and becomes true again only on a failed load or in
            // onShow.
            visible = false;
            Logger.log("auto_ads", title + " inner_ad_ids: preLoadAd");
            interstitialAd.loadAd(new AdRequest.Builder()
                    .build());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHide() {
        super.onHide();

        // Only a loaded ad is shown. pending marks the panel as displaying until onShow, and
        // lastShownTime starts the cool-down checked by later attaches.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            pending = true;
            lastShownTime = System.currentTimeMillis();
            Logger.log("auto_ads", title + " inner_ad_ids: show");

        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (interstitialAd != null) {
            // The listener is detached so late callbacks no longer reach this panel. Until a new
            // attach, canShow stays false.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        pending = false;
        visible = true;
        Logger.log("auto_ads", title + " inner_ad_ids: destroy");
    }
}
