/*
 * Finds the root and the list by id in a single mapBindings pass and keeps the list as a final
 * field. Unlike the sibling bindings, it keeps no field for the root and reads slot 0 only to
 * clear its tag. No variables are bound, so the dirty flag only records whether a rebind is
 * pending.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding of fragment_my_library: the list of play lists of the Library tab.
 */
public class FragmentMyLibraryBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 1, and the constructor reads it back by the same index.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Every bit is set until invalidateAll in the constructor writes 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentMyLibraryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentMyLibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        // Slot 0 is cast only to View to clear its tag, so any root type works; setRootTag then
        // stores this binding on the root.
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
