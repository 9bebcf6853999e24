/*
 * Concrete binding for the daily item layout. It resolves the root and six child views through
 * mapBindings and feeds the children to DailyItemBinding. After that it keeps only a dirty-flag
 * word: invalidateAll() sets it and requests a rebind, hasPendingBindings() reports whether it is
 * non-zero, and executeBindings() clears it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public class DailyItemBindingImpl extends DailyItemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers decide which bindings[] entry each view lands in, and the private
     * constructor's casts rely on them: ib_like at slot 4 becomes likeButton and ib_menu at slot 6
     * becomes menuButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_artist, 3);
        sViewsWithIds.put(R.id.ib_like, 4);
        sViewsWithIds.put(R.id.iv_favorite, 5);
        sViewsWithIds.put(R.id.ib_menu, 6);
    }
    private final ConstraintLayout mboundView0;

    public DailyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DailyItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[4], (ImageButton) bindings[6]
                , (RoundImageView) bindings[1], (ImageButton) bindings[5]
                , (TextView) bindings[3], (TextView) bindings[2]);
        // Slot 0 is the root ConstraintLayout, kept here because DailyItemBinding has no field for
        // it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 alone is enough for hasPendingBindings() to return true.
            this.mDirtyFlags = 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() call narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
