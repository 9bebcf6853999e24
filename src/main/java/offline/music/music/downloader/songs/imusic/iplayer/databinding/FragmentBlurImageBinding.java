/*
 * Maps the blur page's FrameLayout root and its eight views with ids into nine slots, and hands
 * the eight views to BlurImageBinding. This class keeps only the root and the dirty flag. As the
 * layout binds no expressions, invalidateAll only marks a rebind as pending and executeBindings
 * clears the mark.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete blur page binding.
 */
public class FragmentBlurImageBinding extends BlurImageBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_background, 1);
        sViewsWithIds.put(R.id.preview_image, 2);
        sViewsWithIds.put(R.id.mask_view, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.ambiguity_seekbar, 6);
        sViewsWithIds.put(R.id.transparency_seekbar, 7);
        sViewsWithIds.put(R.id.set_wallpaper, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public FragmentBlurImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentBlurImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eight arguments follow the alphabetical order of the ids, so they are taken from the
        // slots out of order. ambiguity_seekbar comes first from slot 6, then blur_background from
        // 1 and iv_back from 5, and transparency_seekbar comes last from 7. Two SeekBars and three
        // ImageViews share types, so a wrong slot here still compiles and shows up only as the
        // wrong control reacting.
        super(bindingComponent, root, 0
                , (SeekBar) bindings[6]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[4]
                , (View) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
                , (SeekBar) bindings[7]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag from layout processing before setRootTag registers the binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
