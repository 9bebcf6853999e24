/*
 * Holds the album list of the online artist page together with two included layouts, the empty
 * state and the loading state. Each included layout is kept as its own binding, and a concrete
 * subclass builds the whole from the mapped tree.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Binding of fragment_online_artist_album: the album list with the loading and empty states.
 */
public abstract class OnlineArtistAlbumBinding extends ViewDataBinding {

    @NonNull
    public final EmptyViewBinding emptyLayout;

    @NonNull
    public final CommonLoadingLayoutBinding loadingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    protected OnlineArtistAlbumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , EmptyViewBinding emptyLayout
            , CommonLoadingLayoutBinding loadingLayout
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        // Each included binding is linked to this one right after its field is set, so rebind
        // requests from either one go through this binding.
        setContainedBinding(this.emptyLayout);
        this.loadingLayout = loadingLayout;
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
    }

}
