/*
 * Gives a selection screen typed access to ten views under a LinearLayout root, among them a
 * toolbar, a select-all row with a CheckBox, a RecyclerView and two action rows. Construction maps
 * the tree once into an 11-slot array, casts the slots into SelectionBarBindingBase in its
 * alphabetical parameter order, tags the root and requests a first pass. The flag methods only
 * track and clear pending passes, as no values are written.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class SelectionBarBinding extends SelectionBarBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 10 and slot 0 is the root, which gives the 11 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.select_all, 2);
        sViewsWithIds.put(R.id.cb_select_all, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.add_playlist_parent, 5);
        sViewsWithIds.put(R.id.add_playlist, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.delete_selected_parent, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.delete_selected, 10);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public SelectionBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SelectionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not slot order: addPlaylist is slot 6 and
        // addPlaylistParent is slot 5. The TextViews at slots 6 and 10 could be swapped without
        // any compile error.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (LinearLayout) bindings[5]
                , (CheckBox) bindings[3]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[9]
                , (RecyclerView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (Toolbar) bindings[1]
                , (View) bindings[7]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root, then stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        // Comes last so the first scheduled pass runs on a fully assigned binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules the pass, so repeated calls before the next frame lead to a
        // single pass.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags under the lock, so a concurrent invalidateAll after this
            // point is kept for the next pass.
            mDirtyFlags = 0;
        }
    }

}
