/*
 * Process-wide store of panels keyed by integer resource id. createPanel returns the panel cached
 * for a key, or builds one by reflection from the given class, then loads the string array with
 * the same id into it. getPanel and removePanel look up and drop entries, so a removed key gets a
 * fresh instance on the next createPanel.
 */
package offline.music.music.downloader.songs.imusic.iplayer.panel.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import offline.music.music.downloader.songs.imusic.iplayer.ads.AdCache;
import offline.music.music.downloader.songs.imusic.iplayer.panel.AbstractCache;
import offline.music.music.downloader.songs.imusic.iplayer.panel.Panel;

public class PanelCache extends AbstractCache<Panel, Integer> {
    private Map<Integer, Panel> panels  = new HashMap<>();;

    private static class CacheHolder {
        static PanelCache instance =new PanelCache();
    }
    public PanelCache() {
    }
    public static PanelCache getInstance() {
        return PanelCache.CacheHolder.instance;
    }
    /**
     * A cached panel is returned for the key whatever class is passed, so one id used with two
     * panel classes yields whichever panel was created first. The class needs an accessible
     * no-argument constructor; if instantiation fails, the error is printed and null is returned
     * without caching.
     */
    public Panel createPanel (Context context, Class<?> clazz, Integer key) {
        Panel panel = this.getPanel(key);
        Panel panel1;
        if (panel == null) {
            try {
                panel = (Panel) clazz.newInstance();
                panel.setTitle("");
                this.panels.put(key, panel);
                panel1 = panel;
            } catch (InstantiationException iexception) {
                iexception.printStackTrace();
                panel1 = panel;
                return panel1;
            } catch (IllegalAccessException illegalaccessexception) {
                illegalaccessexception.printStackTrace();
                panel1 = panel;
                return panel1;
            }
        } else {
            panel1 = panel;
        }

        if (context != null && clazz != null) {
            // The resource array is keyed by the same id; its third entry is replaced by the cached id for the first entry
            String[] strings = context.getResources().getStringArray(key);
            panel1.setValues(strings);
            // setValues keeps this same array, so the panel sees the replaced third entry; the
            // array must hold at least three items.
            strings[2] = AdCache.getInstance().getAdmobIdOrDefault(strings[0], strings[2]);
        }
        return panel1;
    }
    public Panel getPanel (Integer key){
        if(panels ==null)
            panels = new HashMap<>();
        return this.panels.get(key);
    }
    public Panel removePanel (Integer key){
        return (this.panels==null) ? null : this.panels.remove(key);
    }
}
