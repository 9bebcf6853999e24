/*
 * Binds an app bar with backdrop, cover, title and tab strip above a ViewPager, and hands the
 * views it finds to OnlineArtistBinding's constructor. There are no includes, so sIncludes is
 * null. Every view except the root comes from the id map into slots 1 to 10. With a local field
 * count of 0, the full-rebind flag is bit 0x1. invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear that one word.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public class AppBarTabsBinding extends OnlineArtistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tells mapBindings there are no included layouts, so the array holds only views.
        sIncludes = null;
        // Each id maps to one slot. Slot 0 is left for the root, which the constructor casts to
        // CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.backdrop, 3);
        sViewsWithIds.put(R.id.backdrop_mock, 4);
        sViewsWithIds.put(R.id.title_content, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
    }

    public AppBarTabsBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AppBarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so the full-rebind bit is the lowest
        // bit, 0x1. Views reach the parent in the order its constructor expects, not in slot
        // order. For example, slot 4 (backdrop_mock) is passed third, as a plain View.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (CollapsingToolbarLayout) bindings[2]
            , (ImageView) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (SmartTabLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (Toolbar) bindings[8]
            , (TextView) bindings[7]
            , (ViewPager) bindings[10]
            );
        // coordinator is the parent's field filled from slot 0; clearing its tag removes the
        // marker that mapBindings used to find the root.
        this.coordinator.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Nothing is contained here, so only this binding is scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read uses the same lock as invalidateAll() and executeBindings(), so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no includes, a zero flag word means nothing is pending.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so an invalidateAll() call cannot slip in between
            // and be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
