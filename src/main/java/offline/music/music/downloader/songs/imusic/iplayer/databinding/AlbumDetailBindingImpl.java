/*
 * Concrete album detail binding that finds every view of the inflated layout and keeps the nested
 * loading binding in step with its own state. Static tables tell mapBindings which array slot gets
 * each view: slot 0 is the coordinator root, slot 1 the view holding the include, slot 2 the
 * loading binding, and slots 3 to 16 views found by id. The private constructor casts those slots
 * into the base class and then schedules a full rebind. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's flag word first and then on the loading binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public class AlbumDetailBindingImpl extends AlbumDetailBinding {

    /**
     * Built once per class in the static block and shared by every instance, since the layout's
     * shape is fixed.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the slot count, the same 17 passed to mapBindings, so valid indexes run from 0 to
        // 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits inside the view at slot 1, and its binding is stored at slot 2 of the
        // array; the constructor later casts slot 2 to CommonLoadingLayoutBinding.
        sIncludes.setIncludes(1
                , new String[] {"common_loading_layout"}
                , new int[] {2}
                , new int[] {R.layout.common_loading_layout});
        // Views that carry an id are found through this map from resource id to slot. For example,
        // R.id.iv_cover lands in slot 6, which the constructor casts to RoundImageView and the
        // parent stores as coverImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.backdrop, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
        sViewsWithIds.put(R.id.menu_container, 11);
        sViewsWithIds.put(R.id.iv_like_batch, 12);
        sViewsWithIds.put(R.id.iv_favorite_playlist, 13);
        sViewsWithIds.put(R.id.play, 14);
        sViewsWithIds.put(R.id.tv_play, 15);
        sViewsWithIds.put(R.id.iv_play, 16);
    }
    // views
    private final ConstraintLayout rootLayout;

    public AlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's tree once and fills a 17-slot array, so the private
        // constructor can pick views by index instead of searching again.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. It passes each slot to the parent in the parent's parameter
     * order, not in slot order.
     */
    private AlbumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, so invalidateAll() sets 0x2. Slots 9, 13, 12 and 16 are all
        // AppCompatImageView, and 10 and 15 are both TextView, so only the id map tells them
        // apart.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (ImageView) bindings[5]
            , (CollapsingToolbarLayout) bindings[4]
            , (RoundImageView) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[16]
            , (CommonLoadingLayoutBinding) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (FrameLayout) bindings[14]
            , (RecyclerView) bindings[8]
            , (Toolbar) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            );
        // coordinator is slot 0, the root; clearing its tag removes the marker mapBindings used to
        // find it. Slot 1 gets the same treatment below.
        this.coordinator.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Instance field initialisers have already run at this point, so this replaces the
        // all-ones starting value of mDirtyFlags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is written under this object's lock, the same lock executeBindings holds
        // while it reads and clears the word.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is reset after this binding's own flag is set, and requestRebind runs last.
        loadingLayout.invalidateAll();
        // Called only after both this binding and the include are marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are zero, it still counts as pending while the
        // loading binding has work left.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a concurrent invalidateAll either lands before
        // and is consumed, or lands after and leaves a nonzero word for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass consists of running the
        // include's pending bindings.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
