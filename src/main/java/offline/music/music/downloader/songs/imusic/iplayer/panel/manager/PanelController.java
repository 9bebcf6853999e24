/*
 * Singleton that shows and hides banner panels through the shared PanelCache, keyed by the same
 * ids that PanelLoader uses for interstitials.
 */
package offline.music.music.downloader.songs.imusic.iplayer.panel.manager;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.ads.AdTimeUtils;
import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;
import offline.music.music.downloader.songs.imusic.iplayer.ads.admob.BannerAd;

public class PanelController {
    private static class ControllerHolder2 {
        static PanelController instance;

        static {
            PanelController.ControllerHolder2.instance = new PanelController();
        }
    }

    public PanelController() {
    }

    public static PanelController getInstance() {
        return PanelController.ControllerHolder2.instance;
    }

    /**
     * adType 0 yields no panel and returns false; any other value, such as 1 or 2, gets the
     * BannerAd panel for the id. The listener is set and attach is called only when the panel
     * reports shown or AdTimeUtils finds its timestamp expired; otherwise the panel stays cached
     * and false is returned.
     */
    public boolean showPanel(Context context, int planNoId, Panel.Listener cache, int adType) {
        Object panel;
        if (adType == 0) {
            panel = null;
        } else if (adType == 1) {
            panel = PanelCache.getInstance().createPanel(context, BannerAd.class, planNoId);
        } else {
            panel = PanelCache.getInstance().createPanel(context, BannerAd.class, planNoId);
        }
        if (panel != null && (((Panel) panel).isShown() || AdTimeUtils.isExpired(((Panel) panel).getTimestamp()))) {
            ((Panel) panel).setCache(cache);
            ((Panel) panel).attach(context);
            return true;
        }
        return false;
    }

    public boolean hidePanel(int noId) {
        // Removing the panel from the cache first means the next showPanel builds a new instance;
        // the listener is cleared before onHide runs.
        Panel adPanel = PanelCache.getInstance().removePanel(noId);
        if (adPanel != null) {
            adPanel.setCache(null);
            adPanel.onHide();
            return true;
        }
        return false;
    }

    public Panel getPanel(int noId) {
        return PanelCache.getInstance().getPanel(noId);
    }
}
