/*
 * Abstract holder for a toolbar list screen: a RecyclerView, an empty image and text, a toolbar
 * and a nested loading binding. The constructor stores each part and registers the loading binding
 * as contained, so its rebind requests go through this binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class ToolbarListBinding extends ViewDataBinding {

    public final AppCompatImageView emptyImage;

    public final CommonLoadingLayoutBinding loadingLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView emptyText;

    /**
     * Parameters are stored in the order given; a subclass must pass views positionally to match.
     */
    protected ToolbarListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView emptyImage, CommonLoadingLayoutBinding loadingLayout,
                                 RecyclerView recyclerView, Toolbar toolbar, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.loadingLayout = loadingLayout;
        // This follows the field assignment because it registers the stored value. Without it, the
        // include's rebind requests would not be routed through this binding.
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }
}
