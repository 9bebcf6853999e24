/*
 * Binds a layout whose root view is a LockerViewPager, exposed through the viewPager field of
 * LockerPagerBinding. The constructor maps just that root, clears its tag, registers the binding
 * on it and requests the first rebind. The dirty-flag methods then work as they do in the other
 * bindings in this package.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.widget.LockerViewPager;

public class LockerBindingImpl extends LockerPagerBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child ids are needed: the array of size 1 holds only the root pager at slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public LockerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LockerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LockerViewPager) bindings[0]
            );
        // viewPager is bindings[0], the root itself, so this clears the root's tag.
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough for hasPendingBindings() to report pending.
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
