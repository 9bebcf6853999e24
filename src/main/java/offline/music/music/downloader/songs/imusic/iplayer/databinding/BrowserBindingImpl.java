/*
 * Maps the browser layout's seven id'd views into BrowserBinding. mapBindings fills an eight-slot
 * array by the ids below, and the constructor passes slots 1 to 7 in order. The layout binds no
 * variables, so the dirty flag only records that the initial bind is pending. The root
 * LinearLayout sits in slot 0.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.CompatWebView;

public class BrowserBindingImpl extends BrowserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here match the base constructor's parameter order one for one.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.iv_list, 2);
        sViewsWithIds.put(R.id.iv_next, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.unload_layout, 6);
        sViewsWithIds.put(R.id.web_view, 7);
    }

    private final LinearLayout mboundView0;

    /**
     * All bits set, the same as -1, until invalidateAll resets it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BrowserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has eight slots: the root and seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[4]
            , (Toolbar) bindings[5]
            , (LinearLayout) bindings[6]
            , (CompatWebView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the plain tag on the root leaves setRootTag to connect the root view with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices since there are no variables to mark individually.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
