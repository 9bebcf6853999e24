/*
 * Maps the empty-state layout into two slots, its LinearLayout root at 0 and the iv_empty image at
 * 1, and exposes both as public fields. No expressions are bound: invalidateAll sets a dirty flag
 * and schedules a rebind whose only effect is to clear it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding of empty_view, the empty or no-network state included by the list screens. The root is
 * emptyContainer.
 */
public class EmptyViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_empty, 1);
    }

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * Starts as all ones, so hasPendingBindings is true until the first executeBindings; the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public EmptyViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.emptyContainer = (LinearLayout) bindings[0];
        this.ivEmpty = (ImageView) bindings[1];
        // Clears the root's tag left from layout processing; setRootTag then registers this
        // binding on the root view.
        this.emptyContainer.setTag(null);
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
            mDirtyFlags = 0;
        }
    }

}
