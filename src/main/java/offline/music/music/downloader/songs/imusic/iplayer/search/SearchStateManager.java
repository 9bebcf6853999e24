/*
 * Keeps two process-wide flags in a lazily created singleton and posts a SearchPlaceholder event
 * on the default EventBus only when enabled is true and posted is false. postIfReady never sets
 * posted itself, so each call posts again until a caller invokes setPosted(true).
 */
package offline.music.music.downloader.songs.imusic.iplayer.search;

import com.android.base.event.EventBus;

import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchPlaceholder;

public class SearchStateManager {

    private static SearchStateManager instance;

    private SearchStateManager() {

    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each building
     * an instance.
     */
    public static SearchStateManager getInstance() {

        if (instance == null) {
            synchronized (SearchStateManager.class) {
                if (instance == null) {
                    instance = new SearchStateManager();
                }
            }
        }
        return instance;
    }

    private boolean posted;
    private boolean enabled;

    public void postIfReady() {
        if (!enabled) {
            return;
        }
        if (!posted) {
            EventBus.getDefault().post(new SearchPlaceholder());
        }
    }

    public void setPosted(boolean posted) {
        this.posted = posted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
