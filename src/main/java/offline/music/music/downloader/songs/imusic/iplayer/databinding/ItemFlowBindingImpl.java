/*
 * Concrete binding for item_flow. The root itself is the title text view, so the bindings array
 * holds only slot 0 and no id map is needed. It follows the same dirty-flag cycle as the other
 * bindings: pending from construction, cleared by executeBindings, set again by invalidateAll.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete tag binding.
 */
public class ItemFlowBindingImpl extends ItemFlowBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Null because no child is found by id; the root fills slot 0 on its own.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ItemFlowBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemFlowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        // titleText is the root here, so this clears the root's tag before setRootTag attaches the
        // binding to it.
        this.titleText.setTag(null);
        setRootTag(root);

        // Queues the first rebind; until it runs, hasPendingBindings returns true.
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
            mDirtyFlags = 0;
        }
    }

}
