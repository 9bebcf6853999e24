/*
 * Turns the player screen's view tree into a 30-slot array, one slot for the root and one per id
 * in the static table, and feeds those views to PlayLayoutBinding's constructor. The public
 * constructor does the single mapBindings walk. The private one casts each slot, clears the root's
 * tag, attaches this binding with setRootTag and marks itself dirty with invalidateAll, which also
 * requests a rebind. mDirtyFlags is the only mutable state, and every access to it synchronizes on
 * this.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binds the full player screen to the fields declared in PlayLayoutBinding. It has no variables,
 * so rebinding only resets the dirty flag.
 */
public class PlayerBinding3 extends PlayLayoutBinding {
    /**
     * Null: the screen pulls in no other binding layout, so every view is found by its id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout from slot 0, kept here so its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 1 before any
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings puts the root at 0. The highest slot, 29, is
        // why the array holds 30.
        sViewsWithIds.put(R.id.toolbar_view, 1);
        sViewsWithIds.put(R.id.play_down, 2);
        sViewsWithIds.put(R.id.play_more, 3);
        sViewsWithIds.put(R.id.play_playlist, 4);
        sViewsWithIds.put(R.id.play_soundcloud_from, 5);
        sViewsWithIds.put(R.id.play_youtube_layout, 6);
        sViewsWithIds.put(R.id.play_developer_txt, 7);
        sViewsWithIds.put(R.id.play_youtube_icon, 8);
        sViewsWithIds.put(R.id.play_youtube_arrow, 9);
        sViewsWithIds.put(R.id.guideline1, 10);
        sViewsWithIds.put(R.id.play_player_virtual, 11);
        sViewsWithIds.put(R.id.play_info_layout, 12);
        sViewsWithIds.put(R.id.play_locker, 13);
        sViewsWithIds.put(R.id.play_title, 14);
        sViewsWithIds.put(R.id.play_artist, 15);
        sViewsWithIds.put(R.id.play_favorite, 16);
        sViewsWithIds.put(R.id.play_seekbar_layout, 17);
        sViewsWithIds.put(R.id.tv_current_time, 18);
        sViewsWithIds.put(R.id.sb_progress, 19);
        sViewsWithIds.put(R.id.tv_total_time, 20);
        sViewsWithIds.put(R.id.play_controller, 21);
        sViewsWithIds.put(R.id.iv_mode, 22);
        sViewsWithIds.put(R.id.iv_prev, 23);
        sViewsWithIds.put(R.id.play_btn, 24);
        sViewsWithIds.put(R.id.progress, 25);
        sViewsWithIds.put(R.id.iv_play, 26);
        sViewsWithIds.put(R.id.iv_next, 27);
        sViewsWithIds.put(R.id.iv_like, 28);
        sViewsWithIds.put(R.id.play_banner_ad_container, 29);
    }

    public PlayerBinding3(DataBindingComponent bindingComponent, View view) {
        // The 30 must exceed every slot in sViewsWithIds. A smaller count would make mapBindings
        // index past the end of the array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private PlayerBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the parameter order of PlayLayoutBinding, not slot order. For example,
        // slot 10 (guideline1) is passed first and slot 28 second. Each cast must match the view
        // type in the layout.
        super(bindingComponent, view, 0, (Guideline) bindings[10], (ImageView) bindings[28], (ImageView) bindings[22], (ImageView) bindings[27], (ImageView) bindings[26], (ImageView) bindings[23], (TextView) bindings[15], (FrameLayout) bindings[29], (FrameLayout) bindings[24], (LinearLayout) bindings[21], (TextView) bindings[7], (ImageView) bindings[2], (ImageView) bindings[16], (LinearLayout) bindings[12], (ImageView) bindings[13], (ImageView) bindings[3], (View) bindings[11], (ImageView) bindings[4], (LinearLayout) bindings[17], (TextView) bindings[5], (TextView) bindings[14], (ImageView) bindings[9], (ImageView) bindings[8], (LinearLayout) bindings[6], (ProgressBar) bindings[25], (SeekBar) bindings[19], (View) bindings[1], (TextView) bindings[18], (TextView) bindings[20]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag leaves this binding attached
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations before the next frame lead to one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings zeroes the flag, and again
            // after each invalidateAll.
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
