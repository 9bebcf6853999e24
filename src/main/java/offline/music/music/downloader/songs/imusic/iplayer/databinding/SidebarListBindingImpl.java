/*
 * Concrete sidebar list binding with includes at two depths: the search include sits in the
 * Toolbar at slot 1, while loading and empty sit in the FrameLayout at slot 2. mapBindings fills
 * eight slots, with the LinearLayout root at 0 and recyclerView and sidebar from the id map at 6
 * and 7. Each override handles this binding's flag word and then the three includes, in the order
 * search, loading, empty.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.SideBar;

public class SidebarListBindingImpl extends SidebarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Includes inside the view at slot 2: loading goes to slot 4 and empty to slot 5.
        sIncludes.setIncludes(2
                , new String[] {"common_loading_layout", "empty_view"}
                , new int[] {4, 5}
                , new int[] {R.layout.common_loading_layout, R.layout.empty_view});
        // A second call for a different parent: the toolbar at slot 1 holds the search include,
        // which is stored at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_search_layout"}, 
            new int[] {3}, 
            new int[] {R.layout.toolbar_search_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.sidebar, 7);
    }
    // views
    private final LinearLayout linearRoot;
    private final FrameLayout frameRoot;

    public SidebarListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: root, toolbar and frame at 0 to 2, the three includes at 3 to 5, and two
        // id-mapped views at 6 and 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SidebarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count. invalidateAll() therefore sets 0x8, the bit just above 0x1, 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (EmptyViewBinding) bindings[5]
            , (CommonLoadingLayoutBinding) bindings[4]
            , (RecyclerView) bindings[6]
            , (ToolbarSearchLayoutBinding) bindings[3]
            , (SideBar) bindings[7]
            , (Toolbar) bindings[1]
            );
        // The root and the frame have no public field; they are kept privately and their mapping
        // tags are cleared.
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.frameRoot = (FrameLayout) bindings[2];
        this.frameRoot.setTag(null);
        // Unlike recyclerView and sidebar, toolbar is not in the id map, so it was found by its
        // tag, and that tag is cleared here.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x8 and marks all three includes dirty before
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The includes are reset only after this binding's own flag is set, and requestRebind runs last.
        searchLayout.invalidateAll();
        loadingLayout.invalidateAll();
        emptyLayout.invalidateAll();
        // Called only after all three includes are marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The checks stop at the first pending part; false means this binding's flags and all
        // three includes are clean.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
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
        // Reads and zeroes the flags under the lock that invalidateAll uses, so a concurrent flag
        // write is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Includes go to executeBindingsOn in the same order that invalidateAll() resets them.
        executeBindingsOn(searchLayout);
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
