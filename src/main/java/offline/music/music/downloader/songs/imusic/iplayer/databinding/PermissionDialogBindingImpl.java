/*
 * Binds the permission dialog layout, whose only captured view is its root. The constructor maps
 * one slot, clears the root's tag and registers the binding on it. It then schedules a first pass
 * that merely resets the dirty flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binding of the permission dialog layout: the root only.
 */
public class PermissionDialogBindingImpl extends ViewDataBinding {

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public PermissionDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 and no id table, so the array holds only the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
        this.mRootLayout = (FrameLayout) bindings[0];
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
        // True from construction until the scheduled executeBindings runs and zeroes the flag.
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
