/*
 * Concrete binding for the settings screen. mapBindings fills sixteen slots, the root at 0 and
 * fifteen ids at 1 to 15. The private constructor casts each slot to the type SettingsBinding2
 * expects, in that class's parameter order rather than slot order. The root LinearLayout is kept
 * privately; otherwise the class only tracks a pending rebind in mDirtyFlags, which
 * invalidateAll() sets and executeBindings() clears.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class SettingsBindingImpl extends SettingsBinding2  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Rows and their controls sit in adjacent slots; for example, setting_lockscreen is at 4 with
     * its switch sc_lockscreen at 5, and setting_clear_cache is at 13 with tv_cache at 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.setting_scan, 2);
        sViewsWithIds.put(R.id.setting_background_play, 3);
        sViewsWithIds.put(R.id.setting_lockscreen, 4);
        sViewsWithIds.put(R.id.sc_lockscreen, 5);
        sViewsWithIds.put(R.id.setting_play, 6);
        sViewsWithIds.put(R.id.setting_wifi_dl, 7);
        sViewsWithIds.put(R.id.sc_wifi_dl_only, 8);
        sViewsWithIds.put(R.id.setting_like_quality, 9);
        sViewsWithIds.put(R.id.tv_stream_quality, 10);
        sViewsWithIds.put(R.id.setting_wifi_play, 11);
        sViewsWithIds.put(R.id.sc_wifi_play, 12);
        sViewsWithIds.put(R.id.setting_clear_cache, 13);
        sViewsWithIds.put(R.id.tv_cache, 14);
        sViewsWithIds.put(R.id.setting_language, 15);
    }
    private final LinearLayout mboundView0;

    public SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is one root slot plus the fifteen ids registered above, so a new id needs both a new
        // slot and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order. The three
        // switches from slots 5, 8 and 12 come first, and the toolbar from slot 1 is the
        // thirteenth argument. Eight of the arguments are LinearLayout, so a wrong index among
        // them still compiles.
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[5]
            , (SwitchCompat) bindings[8]
            , (SwitchCompat) bindings[12]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (Toolbar) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // The read and the reset share one lock, so an invalidateAll() that lands after the reset keeps its
            // bit for the next hasPendingBindings().
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x1 when the constructor calls invalidateAll(), since field initializers run before the
     * constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
