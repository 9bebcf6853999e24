/*
 * Binds a layout whose only mapped view is its FrameLayout root, with no ids, no includes and no
 * variables. The dirty flag only records whether a rebind is pending.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import offline.music.music.downloader.songs.imusic.iplayer.R;

public class FrameBindingImpl extends FrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Left empty, so mapBindings fills only slot 0, the root, which gives the count of 1.
        sViewsWithIds = new SparseIntArray();
    }

    private final FrameLayout mboundView0;

    /**
     * All 64 bits are set, the same value as -1L, until invalidateAll in the constructor writes
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // No view changes here, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
