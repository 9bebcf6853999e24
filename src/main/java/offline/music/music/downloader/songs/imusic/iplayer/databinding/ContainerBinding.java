/*
 * Binds a layout whose only mapped view is its LinearLayout root. No view has an id to map and no
 * variables exist, so the binding only tags the root and tracks one pending-bind flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Empty view of the play-queue list; it shows a fixed text only.
 */
public class ContainerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map is left empty because no view below the root needs a slot.
        sViewsWithIds = new SparseIntArray();
    }

    private final LinearLayout mboundView0;

    /**
     * All bits set until invalidateAll resets it to one.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot holds the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child views are passed, since the base class declares none.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Nothing to evaluate, so binding just clears the flag.
            mDirtyFlags = 0;
        }
    }
}
