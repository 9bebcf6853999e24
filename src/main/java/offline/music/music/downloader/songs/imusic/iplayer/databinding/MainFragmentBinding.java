/*
 * Holds the four views of the main fragment layout as public final fields. A concrete subclass
 * sets them once after mapping the inflated tree, and this class does no binding work itself.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding of fragment_main: the title bar, the search bar and the pager of the four main tabs.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout searchToolbarLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The four view types all differ, so a swapped argument fails to compile. localFieldCount goes
     * to ViewDataBinding unchanged.
     */
    protected MainFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout searchToolbarLayout
            , Toolbar toolbar
            , TextView toolbarTitle
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchToolbarLayout = searchToolbarLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

}
