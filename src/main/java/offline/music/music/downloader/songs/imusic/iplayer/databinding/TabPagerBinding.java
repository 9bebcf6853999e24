/*
 * Binds a LinearLayout root holding a FrameLayout title area, a SmartTabLayout and a ViewPager.
 * The public constructor maps them into a 4-slot array, and the private one casts them into
 * TabPagerBindingBase, tags the root and requests a first pass. The flag methods only track and
 * clear pending passes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class TabPagerBinding extends TabPagerBindingBase {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 for the three ids; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public TabPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tab layout from slot 2 is passed first because the base parameters are alphabetical:
        // tabLayout, then title, then viewPager.
        super(bindingComponent, root, 0
                , (SmartTabLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (ViewPager) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Removes the lookup tag from the root, then stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);

        // The final step, so the first pass runs on a binding whose fields are all set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a single pass; calls made before it runs add no extra work.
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
            // Reads and clears the flags under one lock, so an invalidation arriving later is not
            // lost.
            mDirtyFlags = 0;
        }
    }

}
