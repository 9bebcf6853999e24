/*
 * Concrete FullscreenControllerBinding. The constructor collects 18 slots from the view tree,
 * casts slots 1 to 17 to the view types the parent constructor takes, and keeps slot 0, the root
 * FrameLayout, for itself. It registers on the root and marks itself dirty; its rebind pass only
 * clears the flag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import offline.music.music.downloader.songs.imusic.iplayer.R;

public class PlayerBinding2 extends FullscreenControllerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot, and the casts in the private constructor read the same
        // numbers: for example, sb_progress at slot 14 is cast to SeekBar, while progress (8) and
        // mini_progress (10) are cast to ProgressBar.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.center_controls, 3);
        sViewsWithIds.put(R.id.tv_current_time, 4);
        sViewsWithIds.put(R.id.tv_total_time, 5);
        sViewsWithIds.put(R.id.iv_exit, 6);
        sViewsWithIds.put(R.id.iv_favorites, 7);
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.iv_lock, 9);
        sViewsWithIds.put(R.id.mini_progress, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
        sViewsWithIds.put(R.id.iv_play, 12);
        sViewsWithIds.put(R.id.iv_prev, 13);
        sViewsWithIds.put(R.id.sb_progress, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.top_bar, 16);
        sViewsWithIds.put(R.id.touch_layer, 17);
    }

    private final FrameLayout mboundView0;

    /**
     * The same value as -1L; the constructor's invalidateAll overwrites it with 1 before any read.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // 18 is the root plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view's type differs from its cast, for instance if tv_title were an ImageView, this
        // constructor throws ClassCastException; touch_layer at slot 17 is cast only to View, so
        // any view type fits there.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[8]
            , (ImageView) bindings[9]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (SeekBar) bindings[14]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (View) bindings[17]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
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
