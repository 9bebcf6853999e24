/*
 * Connects the main activity layout to MainBinding's view fields. The static map assigns each id'd
 * view a slot, mapBindings fills an array in that slot order, and the private constructor hands
 * the slots to the base class. The layout has no bound variables, so the dirty flag only records
 * that the first bind is still pending.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.FloatLikeView;

/**
 * Binds activity_main: the page container, the player sheet, the mini player area, the divider,
 * the float like button and the bottom navigation below a CoordinatorLayout root.
 */
public class ActivityMainBindingImpl extends MainBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // This maps each view id to its slot in the bindings array; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.mini_player_container, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.float_like_view, 5);
        sViewsWithIds.put(R.id.bottom_navigation, 6);
    }

    /**
     * All bits start set, so the binding counts as dirty until the constructor's invalidateAll
     * resets it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout mRootLayout;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of MainBinding's constructor parameters, not the slot
        // numbers, so each cast must match the parameter it lands in.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (View) bindings[4]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[2]
                , (FloatLikeView) bindings[5]
                , (BottomNavigationView) bindings[6]
        );
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        ((View) bindings[0]).setTag(null);
        // This links the root view to this binding so later lookups on the root find it.
        setRootTag(root);

        // Schedules the first bind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has no variables to track separately.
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
            // With no expressions to evaluate, binding only clears the flags.
            mDirtyFlags = 0;
        }
    }

}
