/*
 * Abstract holder for a list screen with a play-all row, a floating bar, a download button and two
 * nested bindings for empty and loading content. The constructor stores each part and registers
 * both nested bindings as contained, so their rebind requests go through this binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PlayAllListBinding extends ViewDataBinding {

    public final EmptyViewBinding emptyLayout;

    public final TextView floatingBar;

    public final ImageView floatingDownload;

    public final CommonLoadingLayoutBinding loadingLayout;

    public final LinearLayout playAll;

    public final RecyclerView recyclerView;

    protected PlayAllListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 EmptyViewBinding emptyLayout, TextView floatingBar, ImageView floatingDownload,
                                 CommonLoadingLayoutBinding loadingLayout, LinearLayout playAll,
                                 RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        // Called right after the field is set, because it registers the stored value and makes
        // this binding the empty layout's container.
        setContainedBinding(this.emptyLayout);
        this.floatingBar = floatingBar;
        this.floatingDownload = floatingDownload;
        this.loadingLayout = loadingLayout;
        // Makes the same registration for the loading include. A subclass that resets, checks or
        // runs this binding has to handle both includes as well.
        setContainedBinding(this.loadingLayout);
        this.playAll = playAll;
        this.recyclerView = recyclerView;
    }
}
