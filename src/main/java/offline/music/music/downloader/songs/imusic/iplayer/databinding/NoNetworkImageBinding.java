/*
 * Holds the one image view of the no-network layout, which NoNetworkImageBindingImpl sets once
 * after mapping the inflated tree.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

/**
 * Base for the no-network panel; its image is the retry button.
 */
public abstract class NoNetworkImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView noNetworkImg;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the impl passes 0.
     */
    protected NoNetworkImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView noNetworkImg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noNetworkImg = noNetworkImg;
    }
}
