/*
 * Loads an AdMob banner as a Panel and places it in a container when shown. attach builds the
 * AdView from values[2] and starts loading. The ad listener maps load, failure, click, impression
 * and close onto the panel listener's onOpen, onClose, onBegin, onEnd and onFinished. canShow
 * depends on the visible flag, which is cleared while loading or loaded and set on failure or
 * teardown. bindView inserts the view and marks the panel pending, and onShow then destroys the
 * view and resets the flags, so another attach is needed before the next display.
 */
package offline.music.music.downloader.songs.imusic.iplayer.ads.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.android.base.log.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;

public class BannerAd extends Panel {
    private AdView adView;

    @Override
    public void attach(Context context) {
        super.attach(context);

        // Without values there is no unit id, so no AdView is created here.
        if (values == null) {
            return;
        }
        try {
            adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(values[2]);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Clearing visible keeps canShow true, and timestamp records the moment the
                    // banner loaded.
                    visible = false;
                    timestamp = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onOpen();
                    }
                    Logger.log("auto_ads", title + " banner_ad_ids: onAdLoaded");

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Setting visible on failure makes canShow false, and onClose tells the
                    // listener that no banner is coming.
                    visible = true;
                    if (listener != null) {
                        listener.onClose();
                    }
                    Logger.log("auto_ads", title + " banner_ad_ids: onAdFailed");

                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onBegin();
                    }
                    Logger.log("auto_ads", title + " banner_ad_ids: onAdClicked");

                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    if (listener != null) {
                        listener.onEnd();
                    }
                    Logger.log("auto_ads", title + " banner_ad_ids: onAdImpression");

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (listener != null) {
                        listener.onFinished();
                    }
                    Logger.log("auto_ads", title + " banner_ad_ids: onAdClosed");
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // visible is cleared right after the request, so canShow is already true while the
            // banner is still loading.
            visible = false;
            Logger.log("auto_ads", title + " banner_ad_ids: preLoadAd");
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException during setup is only printed, and attach returns
            // normally.
            e.printStackTrace();
        }
    }

    @Override
    public boolean canShow() {
        return adView != null && !visible;
    }

    @Override
    public void bindView(ViewGroup container) {
        super.bindView(container);

        if (adView != null) {
            // Existing children are removed so the container holds only this banner.
            container.removeAllViews();
            container.addView(adView);
        }
        pending = true;

        Logger.log("auto_ads", title + " banner_ad_ids: show");
    }

    @Override
    public void onShow() {
        super.onShow();

        // Destroying the view and detaching its listener stops further callbacks from reaching
        // this panel. Setting visible makes canShow false until the next attach.
        if (adView != null) {
            adView.destroy();
            adView.setAdListener(null);
            adView = null;
        }
        pending = false;
        visible = true;

        Logger.log("auto_ads", title + " banner_ad_ids: destroy");
    }
}
