/*
 * Abstract holder for a list screen with a toolbar, a side bar, a RecyclerView and three nested
 * bindings for search, loading and empty content. The constructor stores each part and registers
 * all three nested bindings as contained, so their rebind requests go through this binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.widget.SideBar;

public abstract class SidebarListBinding extends ViewDataBinding {

    public final EmptyViewBinding emptyLayout;

    public final CommonLoadingLayoutBinding loadingLayout;

    public final RecyclerView recyclerView;

    public final ToolbarSearchLayoutBinding searchLayout;

    public final SideBar sideBar;

    public final Toolbar toolbar;

    protected SidebarListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 EmptyViewBinding emptyLayout, CommonLoadingLayoutBinding loadingLayout,
                                 RecyclerView recyclerView, ToolbarSearchLayoutBinding toolbarSearch,
                                 SideBar sidebar, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        // Each setContainedBinding call follows its field assignment, because it registers the
        // value just stored.
        setContainedBinding(this.emptyLayout);
        this.loadingLayout = loadingLayout;
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
        // The toolbarSearch parameter fills searchLayout and sidebar fills sideBar; position, not
        // name, decides the match.
        this.searchLayout = toolbarSearch;
        // This is the third contained binding; a subclass has to reset, check and run all three.
        setContainedBinding(this.searchLayout);
        this.sideBar = sidebar;
        this.toolbar = toolbar;
    }
}
