/*
 * Holds the tab strip and the pager it sits over as public final fields that the subclass hands in
 * once; this class only stores them and does not connect the two.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Base for the search result tabs: a tab strip over a pager.
 */
public abstract class TabPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    protected TabPagerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SmartTabLayout tabLayout
            , ViewPager viewPager
    ) {
        // localFieldCount sizes ViewDataBinding's observer table; TabPagerBinding2 passes 0.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
