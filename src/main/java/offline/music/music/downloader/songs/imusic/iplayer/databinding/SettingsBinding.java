/*
 * Gives a settings screen typed access to four views under a LinearLayout root: a toolbar, a
 * RecyclerView, a LinearLayout row and a SwitchCompat. Construction maps them into a 5-slot array,
 * casts them into SettingsBindingBase, tags the root and requests a first pass; the flag methods
 * only track and clear that pass.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class SettingsBinding extends SettingsBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Four ids in slots 1 to 4, with slot 0 kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.auto, 3);
        sViewsWithIds.put(R.id.sc_auto, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public SettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot (4) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // auto is slot 3 and scAuto is slot 4. The arguments follow the base class's alphabetical
        // parameters, so slot 3 comes before slot 2 here.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwitchCompat) bindings[4]
                , (Toolbar) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag, then stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        // Runs after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass instead of running one at once.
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
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidation.
            mDirtyFlags = 0;
        }
    }

}
