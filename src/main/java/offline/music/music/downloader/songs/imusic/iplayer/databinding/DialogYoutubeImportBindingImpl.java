/*
 * Concrete data binding for the YouTube import dialog layout. It looks up the root FrameLayout and
 * four child views by id once, hands the children to the base class fields, and tracks whether a
 * rebind is pending. The layout binds no variables, so a binding pass only resets the dirty flags.
 * The public constructor maps the views; the private one stores them, tags the root and then calls
 * invalidateAll to schedule the first pass.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class DialogYoutubeImportBindingImpl extends DialogYoutubeImportBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so
        // mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_youtube_import_count_txt, 1);
        sViewsWithIds.put(R.id.dialog_youtube_import_recycler, 2);
        sViewsWithIds.put(R.id.dialog_youtube_import_ok_txt, 3);
        sViewsWithIds.put(R.id.dialog_youtube_import_cancel_txt, 4);
    }

    private final FrameLayout rootLayout;

    public DialogYoutubeImportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogYoutubeImportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: cancel is
        // slot 4, count 1, ok 3, recycler 2. The 0 is the field count for this binding.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag on the root, after which setRootTag links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every bit is set at first, so hasPendingBindings() is true before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit; hasPendingBindings treats any nonzero value as pending.
            mDirtyFlags = 1L;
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

    /**
     * Nothing is bound here, so a pass only marks the bindings as done.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // layout has no bound variables
    }
}
