/*
 * Fills TabPagerBaseBinding from a three-slot array that mapBindings builds from the root and the
 * two ids registered below. The private constructor casts slot 1 to SmartTabLayout and slot 2 to
 * ViewPager and keeps slot 0 as the root. It then tags the root with this binding and calls
 * invalidateAll so that a first rebind is scheduled. The layout has no expressions, so
 * executeBindings only clears the dirty flag that hasPendingBindings reads.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Concrete search result tabs binding.
 */
public class TabPagerBinding2 extends TabPagerBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootLayout;

    public TabPagerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root slot plus the views and included layouts below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartTabLayout) bindings[1]
                , (ViewPager) bindings[2]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding under the library's own
        // tag key, which is how the binding is later found from the view.
        this.mRootLayout.setTag(null);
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
