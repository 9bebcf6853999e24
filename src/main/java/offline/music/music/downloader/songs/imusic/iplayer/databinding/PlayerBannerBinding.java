/*
 * Connects the player banner layout to PlayerBannerBaseBinding. A static id table gives the slot
 * of a 7-slot array where each view lands, the public constructor fills the array with
 * mapBindings, and the private one passes the slots to the superclass. The layout binds no
 * variables, so invalidateAll only sets a dirty flag and requests a rebind, and executeBindings
 * only clears it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.BGAProgressBar;

public class PlayerBannerBinding extends PlayerBannerBaseBinding {
    /**
     * No included layouts, so only the id table places views in slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_banner_click_view, 1);
        sViewsWithIds.put(R.id.player_banner_viewpager, 2);
        sViewsWithIds.put(R.id.iv_play_container, 3);
        sViewsWithIds.put(R.id.play_banner_sb_progress, 4);
        sViewsWithIds.put(R.id.play_banner_iv_play, 5);
        sViewsWithIds.put(R.id.iv_banner_favorite, 6);
    }

    public PlayerBannerBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root at 0, plus the six ids above at 1 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PlayerBannerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 6 (favorite) goes
        // first, and slot 1 (the click view) becomes nextButton.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (FrameLayout) bindings[3], (View) bindings[1], (ImageView) bindings[5], (BGAProgressBar) bindings[4], (ViewPager) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared after mapping, then setRootTag attaches this binding to
        // the view so it can be looked up from it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
