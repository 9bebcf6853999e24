/*
 * Concrete binding for the shared loading layout. mapBindings puts the LinearLayout root in slot 0
 * and the loading_view ProgressBar in slot 1, and the constructor passes the ProgressBar to the
 * base class. It keeps the same dirty-flag cycle as the other bindings, with nothing bound from
 * data.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds common_loading_layout: a LinearLayout root and the spinner found by id.
 */
public class LinearBindingImpl extends CommonLoadingLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the ProgressBar cast in the private constructor.
        sViewsWithIds.put(R.id.loading_view, 1);
    }

    /**
     * All bits are set so the binding is pending until the first execution.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public LinearBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LinearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root after its tag has been cleared on the previous line.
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
            // Only clears the pending flag; no values are pushed into the views.
            mDirtyFlags = 0;
        }
    }

}
