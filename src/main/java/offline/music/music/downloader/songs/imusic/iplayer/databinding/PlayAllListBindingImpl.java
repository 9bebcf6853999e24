/*
 * Concrete play-all list binding that maps the inflated tree into eight slots and keeps its
 * loading and empty includes in step with its own flag word. Slot 0 is the LinearLayout root, slot
 * 1 the FrameLayout holding both includes at slots 2 and 3, and slots 4 to 7 come from the id map.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding first, then
 * loading, then empty.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class PlayAllListBindingImpl extends PlayAllListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes live in the view at slot 1: common_loading_layout goes to slot 2 and
        // empty_view to slot 3, which matches the casts in the constructor.
        sIncludes.setIncludes(1
                , new String[] {"common_loading_layout", "empty_view"}
                , new int[] {2, 3}
                , new int[] {R.layout.common_loading_layout, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_all, 4);
        sViewsWithIds.put(R.id.floating_bar, 5);
        sViewsWithIds.put(R.id.floating_download, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }
    // views
    private final LinearLayout linearRoot;
    private final FrameLayout frameRoot;

    public PlayAllListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 and 1 are the two container views, 2 and 3 the includes, and 4 to 7 the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PlayAllListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, so invalidateAll() uses 0x4, the bit above 0x1 and 0x2.
        super(bindingComponent, root, 2
            , (EmptyViewBinding) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (CommonLoadingLayoutBinding) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[7]
            );
        // The two containers have no public field; they are kept privately and their mapping tags
        // are cleared.
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.frameRoot = (FrameLayout) bindings[1];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and marks both includes dirty before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The includes are reset after this binding's own flag is set, in the same order that executeBindings()
        // passes them to executeBindingsOn.
        loadingLayout.invalidateAll();
        emptyLayout.invalidateAll();
        // Called only after both includes are marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first pending part, in the order own flags, loading, empty; the
        // method returns false only when all three are clean.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so an invalidateAll from another thread
        // cannot be lost between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each include's pending bindings run inside this pass, loading before empty.
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
