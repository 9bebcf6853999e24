package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class ContainerBindingImpl extends BaseBinding  {

    private static final android.databinding.k.b_2 sIncludes = null;
    /**
     * A null map with a count of 1 means the ConstraintLayout in slot 0 is the only captured view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;

    public ContainerBindingImpl(android.databinding.e_2 bindingComponent, View root) {
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ContainerBindingImpl(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 is held here because BaseBinding has no view fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        a(root);
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        f();
    }
    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so no c() call between the two
        // steps is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
