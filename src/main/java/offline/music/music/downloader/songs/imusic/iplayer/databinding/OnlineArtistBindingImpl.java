/*
 * Concrete binding for the artist section. The static id table maps four child ids to slots 1 to
 * 4, and the public constructor lets mapBindings fill a five-slot array with the root in slot 0.
 * The private constructor casts the slots into the parent's fields. A single dirty-flag word,
 * guarded by the instance lock, drives invalidateAll, hasPendingBindings and executeBindings; with
 * no bound expressions, a rebind only resets it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class OnlineArtistBindingImpl extends OnlineArtistBinding2  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constructor reads slots in parent-parameter order, not slot order: recyclerView
        // comes from slot 4, titleLayout from 1, tvSeeMore from 3 and tvTitle from 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_see_more, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public OnlineArtistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnlineArtistBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root, kept privately as a LinearLayout. Its tag is set to null before
        // setRootTag ties this binding to root.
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
