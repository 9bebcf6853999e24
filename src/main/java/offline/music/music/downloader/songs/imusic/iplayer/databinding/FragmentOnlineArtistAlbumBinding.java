/*
 * Finds the FrameLayout root, the list by id and two included layouts in a single mapBindings
 * pass. It then passes the list and both included bindings to the OnlineArtistAlbumBinding
 * constructor. It binds no variables of its own. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's flag and then repeat the step on both included
 * bindings.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds fragment_online_artist_album: a FrameLayout root, the list and two included layouts.
 */
public class FragmentOnlineArtistAlbumBinding extends OnlineArtistAlbumBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(4);
        // Both includes sit under the root (parent slot 0) at slots 2 and 3, and are inflated from
        // the two named layouts; the list is slot 1.
        sIncludes.setIncludes(0, new String[]{"common_loading_layout", "empty_view"}, new int[]{2, 3}, new int[]{R.layout.common_loading_layout, R.layout.empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public FragmentOnlineArtistAlbumBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentOnlineArtistAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved; the included bindings come from slots 3 and 2,
        // passed in the parent's parameter order.
        super(bindingComponent, root, 2
                , (EmptyViewBinding) bindings[3]
                , (CommonLoadingLayoutBinding) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is 1 shifted left by the local field count of 2; any nonzero value means a
            // rebind is pending.
            mDirtyFlags = 0x4L;
        }
        loadingLayout.invalidateAll();
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are asked only after this lock is released, and if either has
        // pending work the result is true.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyLayout);
    }

}
