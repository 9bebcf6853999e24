/*
 * Wraps the row's root LinearLayout in a binding that exposes no child views. mapBindings receives
 * one slot and no include or id tables, so the array holds only the root. The private constructor
 * keeps it, tags it with this binding and calls invalidateAll. After that, hasPendingBindings is
 * true until executeBindings resets the flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding of a downloaded song row; LikeMusicAdapter inflates the layout itself and looks its views up by id.
 */
public class VideoItemBinding extends ViewDataBinding {


    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With both tables null, nothing below the root is collected, which matches the size of 1
        // passed to mapBindings.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public VideoItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        this.mRootLayout = (LinearLayout) bindings[0];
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
