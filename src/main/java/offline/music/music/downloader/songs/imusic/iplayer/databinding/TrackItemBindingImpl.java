/*
 * Concrete binding for the track row. Five child ids, the guideline among them, map to slots 1 to
 * 5, and mapBindings fills a six-slot array with the root ConstraintLayout in slot 0. Slot 0 goes
 * to the parent's root field rather than a private one. The constructor then clears that view's
 * tag, attaches the binding and invalidates; the mDirtyFlags word, read and reset under the
 * instance lock, is the only state executeBindings touches.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class TrackItemBindingImpl extends TrackItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constructor reads these slots as 5, 1, 4, 0, 3, 2 to follow the parent's parameters,
        // so guideline (slot 5) comes first and tvTitle (slot 2) last.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_menu, 4);
        sViewsWithIds.put(R.id.guideline, 5);
    }

    private long mDirtyFlags = -1L;
    public TrackItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TrackItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the initial -1L and the 0x1 set by
        // invalidateAll.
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
}
