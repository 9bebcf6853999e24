/*
 * Concrete toolbar list binding that maps seven slots and keeps the nested loading binding in step
 * with its own flag word. Slot 0 is the LinearLayout root, slot 1 the ConstraintLayout holding the
 * loading include at slot 2, and slots 3 to 6 come from the id map. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first and then on the include.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class ToolbarListBindingImpl extends ToolbarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits in the view at slot 1, and its binding fills slot 2.
        sIncludes.setIncludes(1
                , new String[] {"common_loading_layout"}
                , new int[] {2}
                , new int[] {R.layout.common_loading_layout});
        // R.id.iv_empty goes to slot 5 and R.id.tv_empty to slot 6, which the constructor passes
        // on as emptyImage and emptyText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
    // views
    private final LinearLayout rootLinear;
    private final ConstraintLayout rootConstraint;

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots, 0 to 6, matching IncludedLayouts(7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, so invalidateAll() uses 0x2, the bit above 0x1.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[5]
            , (CommonLoadingLayoutBinding) bindings[2]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[3]
            , (TextView) bindings[6]
            );
        // The two containers have no public field; they are held privately and their mapping tags
        // are cleared.
        this.rootLinear = (LinearLayout) bindings[0];
        this.rootLinear.setTag(null);
        this.rootConstraint = (ConstraintLayout) bindings[1];
        this.rootConstraint.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and marks the include dirty before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that executeBindings holds while it reads and clears the
                // word.
                mDirtyFlags = 0x2L;
        }
        loadingLayout.invalidateAll();
        // Called only after the include is marked dirty too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if either this flag word or the include still has work.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear share one lock with invalidateAll, so no write is lost between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pending flags are cleared before the include is handed to executeBindingsOn.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
