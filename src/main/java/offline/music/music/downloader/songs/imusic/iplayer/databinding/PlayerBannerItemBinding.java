/*
 * Maps the banner item layout's title and artist views into a 3-slot array with mapBindings and
 * hands them to PlayerBannerItemBaseBinding. No variables are bound, so a rebind only clears the
 * dirty flag that invalidateAll sets.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class PlayerBannerItemBinding extends PlayerBannerItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_banner_tv_title, 1);
        sViewsWithIds.put(R.id.play_banner_tv_artist, 2);
    }

    public PlayerBannerItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private PlayerBannerItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor takes artist before title, so slot 2 is passed before slot 1.
        super(bindingComponent, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending. The constructor's call to invalidateAll
            // sets it, so a fresh binding reports pending until its first rebind.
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
            // Reading and zeroing under the lock means a later invalidateAll from another thread
            // marks the binding dirty again instead of being overwritten.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
