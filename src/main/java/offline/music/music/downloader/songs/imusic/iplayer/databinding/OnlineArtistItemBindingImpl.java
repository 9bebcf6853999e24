/*
 * Concrete binding for the artist item layout. Three child ids map to slots 1 to 3 and the
 * top-level ConstraintLayout occupies slot 0, so mapBindings is asked for four slots. The private
 * constructor passes slot 0 straight to the parent's root field instead of keeping a private copy.
 * Dirty state is one long flag, read and written under the instance lock, and executeBindings just
 * clears it because the layout binds no expressions.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class OnlineArtistItemBindingImpl extends OnlineArtistItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.playlist_play_pause, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    private long mDirtyFlags = -1L;
    public OnlineArtistItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnlineArtistItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.v7.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // this.root is the ConstraintLayout field, while the bare root passed to setRootTag is the
        // constructor's View parameter. The field's tag is cleared before setRootTag records this
        // binding on the view.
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
