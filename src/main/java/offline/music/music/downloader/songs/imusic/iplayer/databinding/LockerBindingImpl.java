package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.widget.LockerViewPager;

public class LockerBindingImpl extends LockerPagerBinding  {

    private static final android.databinding.k.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public LockerBindingImpl(android.databinding.e_2 bindingComponent, View root) {
        // No id map and a count of 1, so only slot 0 is captured.
        this(bindingComponent, root, a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LockerBindingImpl(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the only slot, so the view there must be a LockerViewPager or this cast
        // throws.
        super(bindingComponent, root, 0
            , (LockerViewPager) bindings[0]
            );
        this.viewPager.setTag(null);
        a(root);
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                // A single set bit is enough for d() to report pending.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
