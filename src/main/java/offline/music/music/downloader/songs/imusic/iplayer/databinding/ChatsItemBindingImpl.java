/*
 * Concrete binding for the chats item layout: it finds the layout's views once, passes them to
 * ChatsItemBinding and keeps a dirty-flag word that the data-binding runtime reads. The
 * constructor maps the views, clears the root's tag, registers itself on the root and calls
 * invalidateAll(). That call marks a rebind as pending and schedules executeBindings().
 * executeBindings() only clears the flags, so after it runs hasPendingBindings() reports false
 * until invalidateAll() is called again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public class ChatsItemBindingImpl extends ChatsItemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers must
     * match the indexes read in the private constructor, and slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_see_more, 3);
        sViewsWithIds.put(R.id.title_data_layout, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.playlist_play_pause, 6);
        sViewsWithIds.put(R.id.preview_first, 7);
        sViewsWithIds.put(R.id.preview_second, 8);
        sViewsWithIds.put(R.id.preview_third, 9);
    }
    private final ConstraintLayout mboundView0;

    public ChatsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the array size: slot 0 for the root plus slots 1 to 9 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChatsItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable objects are tracked. Each cast reads the
        // slot given in sViewsWithIds; for example bindings[5] is the view with id iv_cover and is
        // passed as cover.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then stores this binding on the root so
        // the runtime can look the binding up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the flag is set and a rebind is requested only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Clearing under the same lock that invalidateAll() uses keeps a racing invalidateAll() from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
