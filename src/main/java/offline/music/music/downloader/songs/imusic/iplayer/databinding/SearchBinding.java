/*
 * Concrete SearchBaseBinding. mapBindings collects eight slots, and the private constructor casts
 * slots 1 to 7 into the parent's parameters while keeping slot 0 as the root LinearLayout. The
 * binding then registers on the root and marks itself dirty.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete search page binding. It has no variables, so rebinding only clears the flag.
 */
public class SearchBinding extends SearchBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, which differs from the parent's parameter order, so the
        // constructor reorders them.
        sViewsWithIds.put(R.id.search_back_img, 1);
        sViewsWithIds.put(R.id.search_edit, 2);
        sViewsWithIds.put(R.id.search_clear_img, 3);
        sViewsWithIds.put(R.id.search_from_youtube_layout, 4);
        sViewsWithIds.put(R.id.youtube_text, 5);
        sViewsWithIds.put(R.id.search_history_content, 6);
        sViewsWithIds.put(R.id.search_result_content, 7);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public SearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered to fit the parent: clearImage receives bindings[3]
        // (search_clear_img) and searchEdit receives bindings[2] (search_edit). Passing the slots
        // in table order would put the EditText where an ImageView is expected and throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[7]
                , (EditText) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then attaches this binding so it can be
        // retrieved from the root view.
        this.mRootLayout.setTag(null);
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
            // Stays true from construction until the pass scheduled by invalidateAll resets the
            // flag to 0.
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
