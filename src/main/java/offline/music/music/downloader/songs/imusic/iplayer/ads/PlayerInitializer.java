/*
 * Starts the ad SDKs and shows ad panels by chance. init starts the vendor AdsSdk and MobileAds,
 * and lets the SDK ask the application whether it is active. showAd compares a random number with
 * a probability stored per name. On success it asks PanelLoader to show the panel, refreshing it
 * when it opens and removing it when it finishes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.ads;

import android.content.Context;

import com.android.base.log.Logger;
import com.google.android.gms.ads.MobileAds;

import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;
import offline.music.music.downloader.songs.imusic.iplayer.panel.manager.PanelLoader;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

import vendor.ads.sdk.ActiveChecker;
import vendor.ads.sdk.AdsSdk;

public class PlayerInitializer {

    private static final String TAG = "b";
    public static boolean enabled = false;

    /**
     * Holder's class is loaded on the first call, which builds the single instance lazily without
     * explicit locking.
     */
    public static PlayerInitializer getInstance() {
        return Holder.instance;
    }

    PlayerInitializer() {

    }

    public void init(Context context) {
        Logger.log("auto_ads", "initAdds");
        AdsSdk.init(context, false, false);
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        AdsSdk.setActiveChecker(new ActiveChecker() {
            @Override
            public final boolean isActive() {
                return HelloFreeMusicApplication.getInstance().isActive();
            }
        });
    }

    public void showAd(String name, int panelResId, float chance) {
        showAd(name, panelResId, chance, false);
    }

    public void showAd(String name, final int panelResId, float chance, final boolean removeOnPremium) {
        final double random = Math.random();
        // The threshold comes from PrefsHelper.getFloat2 for this name, with chance passed as its
        // default. Math.random lies in [0,1), so a threshold of 0.3 shows the panel about 30% of
        // the time, 0 never shows it and 1 or more always does.
        boolean isPositiveNumber = random <  PrefsHelper.getFloat2(name, chance);
        if (isPositiveNumber) {
            PanelLoader.getInstance().showPanel(AppContextHolder.getContext(), panelResId,
                    new Panel.Listener() {
                        @Override
                        public void onOpen() {
                            super.onOpen();
                            // With removeOnPremium false the panel is always refreshed on open;
                            // with it true, only while the application reports itself active.
                            if (!removeOnPremium || HelloFreeMusicApplication.getInstance().isActive()) {
                                PanelLoader.getInstance().refreshPanel(panelResId);
                            }
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            PanelLoader.getInstance().removePanel(panelResId);
                        }
                    }, 1);
        }
    }

    private static class Holder {
        private static PlayerInitializer instance = new PlayerInitializer();
    }
}
