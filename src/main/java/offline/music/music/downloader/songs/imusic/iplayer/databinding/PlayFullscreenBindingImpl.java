/*
 * Concrete full-screen player binding that maps ten slots and keeps the banner and play includes
 * in step with its own flag word. The root ConstraintLayout is slot 0 and also holds both
 * includes, at slots 1 and 2, while slots 3 to 9 come from the id map. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding first, then playBanner, then
 * playLayout.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class PlayFullscreenBindingImpl extends PlayFullscreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Index 0 means both includes are placed directly in the root.
        sIncludes.setIncludes(0
                , new String[] {"play_banner_layout", "play_layout"}
                , new int[] {1, 2}
                , new int[] {R.layout.play_banner_layout, R.layout.play_layout});
        // Views found by id: for example, R.id.album_img fills slot 5, which the constructor
        // passes as the first view argument and the parent stores in coverImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.play_player_container, 4);
        sViewsWithIds.put(R.id.album_img, 5);
        sViewsWithIds.put(R.id.play_player_virtual2, 6);
        sViewsWithIds.put(R.id.play_fullscreen, 7);
        sViewsWithIds.put(R.id.play_banner_progress_layout, 8);
        sViewsWithIds.put(R.id.play_banner_progress, 9);
    }

    public PlayFullscreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, 0 to 9, matching IncludedLayouts(10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order differs from slot order. For example, slot 9 (play_banner_progress) is passed
     * fourth and ends up in loadingView.
     */
    private PlayFullscreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, hence 0x4 in invalidateAll().
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (Guideline) bindings[3]
            , (PlayerBannerBaseBinding) bindings[1]
            , (ProgressBar) bindings[9]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[7]
            , (PlayLayoutBinding) bindings[2]
            , (FrameLayout) bindings[4]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        // rootLayout is the parent's field filled from slot 0; its mapping tag is cleared after
        // lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and marks both includes dirty before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // playBanner is reset before playLayout, the same order used by hasPendingBindings() and executeBindings().
        playBanner.invalidateAll();
        playLayout.invalidateAll();
        // Called only after both includes are marked dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags come first; the method returns false only when this binding and both includes
        // are clean.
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
        // Copying and zeroing under the lock that invalidateAll uses means a concurrent flag write
        // is not lost.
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
