/*
 * Builds the search result screen's binding from a five-slot array that holds the root, two
 * included layouts and two id-mapped views. The included loading and no-network bindings are owned
 * children. invalidateAll, hasPendingBindings and executeBindings each do their own step and then
 * forward to both children. As a result, the screen counts as settled only when it and both panels
 * have no pending work.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete search result list binding. Both included panels are bound with it.
 */
public class SearchResultBinding extends SearchResultBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 5 to match the bindings array; setIncludes(0, …) places both includes directly
        // under the root, with common_no_network going to slot 1 and common_loading_layout to slot
        // 2, each inflated into its own child binding.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"common_no_network", "common_loading_layout"}, new int[]{1, 2}, new int[]{R.layout.common_no_network, R.layout.common_loading_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_music_result_recycler, 3);
        sViewsWithIds.put(R.id.no_songs_layout, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public SearchResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the include-free bindings, this one passes 2 as the local field count; slot 2
        // feeds loadingLayout and slot 1 feeds noNetworkLayout, as set in the includes table.
        super(bindingComponent, root, 2
                , (CommonLoadingLayoutBinding) bindings[2]
                , (NoNetworkImageBinding) bindings[1]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[3]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is nonzero, so hasPendingBindings reports true until executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        loadingLayout.invalidateAll();
        noNetworkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingLayout);
        executeBindingsOn(noNetworkLayout);
    }

}
