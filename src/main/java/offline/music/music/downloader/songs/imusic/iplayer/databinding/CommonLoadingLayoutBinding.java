/*
 * Exposes the loading spinner of an included layout as a single final field, set once by a
 * subclass constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Binding of common_loading_layout, the loading spinner included by the list screens.
 */
public abstract class CommonLoadingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar loadingView;

    protected CommonLoadingLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ProgressBar loadingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The spinner is stored as given; showing or hiding it is left to the callers.
        this.loadingView = loadingView;
    }

}
