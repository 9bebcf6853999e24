/*
 * Singleton that loads and shows interstitial panels through the shared PanelCache; it uses the
 * same show rule as PanelController but with InterstitialAdWrapper.
 */
package offline.music.music.downloader.songs.imusic.iplayer.panel.manager;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.ads.AdTimeUtils;
import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;
import offline.music.music.downloader.songs.imusic.iplayer.ads.admob.InterstitialAdWrapper;

public class PanelLoader {
    public PanelLoader() {
    }

    /**
     * Wraps the show in a listener whose onClose removes the panel, so each closed interstitial is
     * dropped and the next load for that id creates a new one.
     */
    public void loadPanel(Context context, final int planNoId, int adType) {
        showPanel(context, planNoId, new Panel.Listener() {
            @Override
            public void onClose() {
                super.onClose();
                PanelLoader.this.removePanel(planNoId);
            }
        }, adType);
    }

    /**
     * adType 0 shows nothing; any other value picks the InterstitialAdWrapper panel. It attaches
     * only when the panel counts as shown or its timestamp has expired, and returns whether it
     * attached.
     */
    public boolean showPanel(Context context, int planNoId, Panel.Listener cache, int adType) {
        Object panel;
        if (adType == 0) {
            panel = null;
        } else if (adType == 1) {
            panel = PanelCache.getInstance().createPanel(context, InterstitialAdWrapper.class, planNoId);
        } else {
            panel = PanelCache.getInstance().createPanel(context, InterstitialAdWrapper.class, planNoId);
        }
        if (panel != null && (((Panel) panel).isShown() || AdTimeUtils.isExpired(((Panel) panel).getTimestamp()))) {
            ((Panel) panel).setCache(cache);
            ((Panel) panel).attach(context);
            return true;
        }
        return false;
    }

    public void refreshPanel(int planNoId) {
        // Acts only on a panel already cached for the id whose canShow is true; it never creates
        // one.
        Panel adPanel = PanelCache.getInstance().getPanel(planNoId);
        if (adPanel != null && adPanel.canShow()) {
            adPanel.onShow();
        }
    }

    public boolean removePanel(int planNoId) {
        // Clears the listener before onHide and returns true; false means nothing was cached for
        // the id.
        Panel adPanel = PanelCache.getInstance().removePanel(planNoId);
        if (adPanel != null) {
            adPanel.setCache(null);
            adPanel.onHide();
            return true;
        }
        return false;
    }

    private static class LoaderHolder3 {
        static PanelLoader instance = new PanelLoader();
    }

    public static PanelLoader getInstance() {
        return LoaderHolder3.instance;
    }
}
