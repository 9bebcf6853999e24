/*
 * Wires the score dialog layout to ScoreDialogBaseBinding. Seven ids map to slots 1 through 7 of
 * an 8-slot array that mapBindings fills from the inflated tree, with the RelativeLayout root in
 * slot 0. Nothing is bound to variables, so invalidateAll only raises the dirty flag and requests
 * a rebind, and executeBindings only lowers it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class ScoreDialogBinding extends ScoreDialogBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.score_close, 1);
        sViewsWithIds.put(R.id.score_stars, 2);
        sViewsWithIds.put(R.id.score_txt, 3);
        sViewsWithIds.put(R.id.score_h_line, 4);
        sViewsWithIds.put(R.id.score_v_line, 5);
        sViewsWithIds.put(R.id.score_feedback, 6);
        sViewsWithIds.put(R.id.score_encourage, 7);
    }

    public ScoreDialogBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ScoreDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (View) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[3], (View) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view after its layout tag is cleared, so the binding
        // can be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
