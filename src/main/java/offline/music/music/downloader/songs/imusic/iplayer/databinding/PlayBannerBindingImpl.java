/*
 * Concrete player banner binding whose root is itself the view that holds both includes, so it
 * needs no private container fields. mapBindings fills seven slots: the root ConstraintLayout at
 * 0, play_banner_layout at 1, play_layout at 2, and four id-mapped views at 3 to 6. Each override
 * handles this binding's flag word and then the two nested bindings.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class PlayBannerBindingImpl extends PlayBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 means both includes sit directly in the root view, unlike the list screens,
        // where the includes live in an inner container.
        sIncludes.setIncludes(0
                , new String[] {"play_banner_layout", "play_layout"}
                , new int[] {1, 2}
                , new int[] {R.layout.play_banner_layout, R.layout.play_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_img, 3);
        sViewsWithIds.put(R.id.play_player_container, 4);
        sViewsWithIds.put(R.id.play_banner_progress_layout, 5);
        sViewsWithIds.put(R.id.play_banner_progress, 6);
    }

    public PlayBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 slots, the same count used for IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PlayBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, hence 0x4 in invalidateAll().
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (PlayerBannerBaseBinding) bindings[1]
            , (ProgressBar) bindings[6]
            , (FrameLayout) bindings[5]
            , (PlayLayoutBinding) bindings[2]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // rootLayout is the parent's field filled from slot 0; its mapping tag is cleared after
        // lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones flags with 0x4 and marks both includes dirty before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // playBanner comes before playLayout here, the same order that hasPendingBindings() checks them and executeBindings()
        // passes them to executeBindingsOn.
        playBanner.invalidateAll();
        playLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; if either include is pending, the whole binding counts as
        // pending.
        if (playBanner.hasPendingBindings()) {
            return true;
        }
        if (playLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so a concurrent invalidation is either consumed
        // now or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(playBanner);
        executeBindingsOn(playLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
