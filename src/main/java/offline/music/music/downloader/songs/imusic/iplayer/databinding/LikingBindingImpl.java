/*
 * Concrete binding for the liking row: it resolves each child view by resource id, hands them to
 * the parent constructor and tracks a single dirty flag. sViewsWithIds assigns each of eight view
 * ids a slot from 1 to 8, and mapBindings fills a nine-element array with the root in slot 0. The
 * private constructor casts each slot to the type the parent expects. The layout binds no
 * expressions, so executeBindings only consumes the flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class LikingBindingImpl extends LikingBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must agree with the indices read in the private constructor. For
        // example, R.id.task_pb is slot 6, which becomes taskProgressBar, and R.id.iv_menu is slot
        // 8, which becomes ivMenu.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.iv_video, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_status, 4);
        sViewsWithIds.put(R.id.progress_container, 5);
        sViewsWithIds.put(R.id.task_pb, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.iv_menu, 8);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts as -1L, with all bits set, so any check before the constructor's invalidateAll
     * already sees pending work.
     */
    private long mDirtyFlags = -1L;
    public LikingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 9 is the root slot plus the eight mapped ids; with a smaller array, the
        // constructor's read of bindings[8] would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LikingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView) bindings[1]
            , (android.support.v7.widget.AppCompatImageButton) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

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
