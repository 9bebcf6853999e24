/*
 * Holds the three views of a tabbed pager screen as public final fields, assigned once by the
 * constructor; nothing here links the tab strip to the pager.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

@SuppressWarnings("all")
public abstract class TabPagerBindingBase extends ViewDataBinding {


    /**
     * A SmartTabLayout from slot 2. It is held next to viewPager, but this class never connects
     * the two, so callers must.
     */
    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final FrameLayout title;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters are in alphabetical order of field name, and the subclass passes its casts in
     * this order.
     */
    protected TabPagerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SmartTabLayout tabLayout
            , FrameLayout title
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.title = title;
        this.viewPager = viewPager;
    }

}
