/*
 * Concrete binding for the timer screen. A five-slot array from mapBindings supplies the toolbar,
 * timer layout, switch background and switch to TimerBinding, while the root LinearLayout stays in
 * a private field. The constructor ends with invalidateAll(), so a rebind is pending from the
 * start, and executeBindings() clears that state when the runtime runs it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.timer.LiteTimerLayout;

public class TimerBindingImpl extends TimerBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * timer_switch_bg at 3 and timer_switch at 4 must match the casts in the private constructor,
     * which pass bindings[3] as the FrameLayout and bindings[4] as the SwitchCompat.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.timer_layout, 2);
        sViewsWithIds.put(R.id.timer_switch_bg, 3);
        sViewsWithIds.put(R.id.timer_switch, 4);
    }
    private final LinearLayout mboundView0;

    public TimerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TimerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LiteTimerLayout) bindings[2]
            , (SwitchCompat) bindings[4]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing under the lock keeps this update ordered with the reset in
                // executeBindings().
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
