/*
 * Concrete binding for the artist list item. iv_cover and tv_title are looked up by id into slots
 * 1 and 2, and the LinearLayout root lands in slot 0. The private constructor passes slots 1 and 2
 * to the parent and keeps the root privately. invalidateAll, hasPendingBindings and
 * executeBindings share the mDirtyFlags word under the instance lock; a rebind only clears it,
 * since there are no expressions to evaluate.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class OnlineArtistListBindingImpl extends OnlineArtistListBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public OnlineArtistListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: one for the root plus one per entry in sViewsWithIds. Adding an id to the
        // table means raising this count and reading the new slot in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OnlineArtistListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // invalidateAll sets the flag to 0x1 and asks for a rebind, so a fresh binding reports
        // pending work until executeBindings runs.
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
