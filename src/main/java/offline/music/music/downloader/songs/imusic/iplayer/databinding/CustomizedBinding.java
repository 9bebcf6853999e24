/*
 * Gives typed access to the twelve id-bearing views of a layout whose root is a FrameLayout, so
 * callers never need findViewById. The public constructor has mapBindings walk the inflated tree
 * once and fill a 13-slot array. The private constructor casts each slot into the base class
 * fields, clears the root's tag and stores this binding on the root. invalidateAll,
 * hasPendingBindings and executeBindings then only set, test and clear a dirty flag, because no
 * view values are written during a pass.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class CustomizedBinding extends CustomizedBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root, so the size passed to mapBindings must be the highest slot plus one: 12 + 1 = 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_layout, 1);
        sViewsWithIds.put(R.id.custom_progress, 2);
        sViewsWithIds.put(R.id.custom_progress_text, 3);
        sViewsWithIds.put(R.id.customized_layout, 4);
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.customized_bottom_bg, 6);
        sViewsWithIds.put(R.id.customized_title_txt, 7);
        sViewsWithIds.put(R.id.customized_desc_txt, 8);
        sViewsWithIds.put(R.id.customized_skip_txt, 9);
        sViewsWithIds.put(R.id.customized_btn_wrapper, 10);
        sViewsWithIds.put(R.id.customized_btn, 11);
        sViewsWithIds.put(R.id.customized_flowlayout, 12);
    }

    /**
     * Starts with every bit set, so a pending check made before the constructor reaches
     * invalidateAll still reports work; after that, bit 0 alone marks a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;

    public CustomizedBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CustomizedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on sViewsWithIds: slot 2 must be a ProgressBar, slot 11 a Button, and
        // so on, or construction throws ClassCastException. The arguments follow the base
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[6]
                , (Button) bindings[11]
                , (FrameLayout) bindings[10]
                , (TextView) bindings[8]
                , (TagFlowLayout) bindings[12]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (Guideline) bindings[5]
                , (ConstraintLayout) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then stores this
        // binding on the root view so it can be fetched from the view later.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        // Comes last so every field is assigned before the first rebind is requested.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a flag set by invalidateAll on another
            // thread after this point survives for the next pass; clearing it is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

}
