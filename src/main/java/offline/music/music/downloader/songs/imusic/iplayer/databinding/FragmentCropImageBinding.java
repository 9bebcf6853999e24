/*
 * Maps the crop page's LinearLayout root and five views into six slots. The constructor casts the
 * five to CropImageView, ImageView, ProgressBar and TextView, passes them to CropImageBinding and
 * keeps the root privately. It ends by clearing the root's tag, registering the binding on the
 * root and invalidating; with no expressions bound, later rebinds only clear the dirty flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.simplecropview.CropImageView;

/**
 * Binds fragment_crop_image: a LinearLayout root and five views found by id.
 */
public class FragmentCropImageBinding extends CropImageBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.turn_right, 2);
        // Slots pair with the constructor's casts: set_wallpaper at 3 and turn_right at 2 are both
        // read as TextView and passed as the fourth and fifth arguments. Swapping these two slots
        // would compile yet cross the buttons.
        sViewsWithIds.put(R.id.set_wallpaper, 3);
        sViewsWithIds.put(R.id.crop_image_view, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public FragmentCropImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCropImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the ids, so crop_image_view comes first from
        // slot 4 and progress_bar third from slot 5.
        super(bindingComponent, root, 0
                , (CropImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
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
