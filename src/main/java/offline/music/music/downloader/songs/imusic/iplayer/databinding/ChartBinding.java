/*
 * Maps fragment_playlist_select's views into ChartBaseBinding. mapBindings fills a three-slot
 * array by the ids below, and the constructor passes the list from slot 2 and the toolbar from
 * slot 1. With no variables, the dirty flag only marks a pending first bind.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds fragment_playlist_select: a LinearLayout root, the toolbar and the list.
 */
public class ChartBinding extends ChartBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 1 and the list slot 2; the LinearLayout root is slot 0.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Every bit is set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public ChartBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the list first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        // Requests the initial bind; hasPendingBindings is true until it runs.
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
            // No expressions exist, so the bind just clears the dirty state.
            mDirtyFlags = 0;
        }
    }

}
