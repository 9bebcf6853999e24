/*
 * Data binding for a YouTube import row made of a checkbox and a text label inside a LinearLayout.
 * It looks up both views once by id, passes them to the CheckBoxBinding base, and tracks whether a
 * rebind is pending. No variables are bound, so a binding pass only clears the dirty flags. The
 * private constructor tags the root and then calls invalidateAll to request the first pass.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class YoutubeImportCheckboxBinding extends CheckBoxBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the checkbox and slot 2 the text, with slot 0 kept for the root, so
        // mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_youtube_import_checkbox, 1);
        sViewsWithIds.put(R.id.dialog_youtube_import_txt, 2);
    }

    private final LinearLayout rootLayout;

    public YoutubeImportCheckboxBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private YoutubeImportCheckboxBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the field count for this binding, followed by the views in the base
        // constructor's order.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since only zero versus nonzero is checked.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the same lock, so a concurrent invalidateAll() is never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // layout has no bound variables
    }
}
