/*
 * Binds a layout whose root is the only view captured. mapBindings fills one slot, and the root's
 * tag is cleared and replaced by this binding. The first scheduled pass merely zeroes the dirty
 * flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of fragment_playlist_manager. No code reads a view of it (the play list manager
 * screen shows fragment_like_manager), so it holds the root only.
 */
public class PlaylistBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id table stays empty, so mapBindings records no child views.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1L;

    public PlaylistBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is the only slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No typed field for the root is kept; it is read from the array once, for the tag reset
        // in the following statement.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        // Leaves hasPendingBindings true until executeBindings runs.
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
