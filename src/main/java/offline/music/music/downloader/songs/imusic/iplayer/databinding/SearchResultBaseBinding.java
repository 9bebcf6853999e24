/*
 * Holds the result list, the empty-result row and two included sub-bindings for the loading and
 * no-network panels as public final fields. The constructor registers each included binding as
 * contained, so its rebind requests are routed through this binding rather than scheduled on their
 * own.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base for one search result list, with its loading, no-network and no-songs panels.
 */
public abstract class SearchResultBaseBinding extends ViewDataBinding {

    @NonNull
    public final CommonLoadingLayoutBinding loadingLayout;

    @NonNull
    public final NoNetworkImageBinding noNetworkLayout;

    @NonNull
    public final LinearLayout noSongsLayout;

    @NonNull
    public final RecyclerView searchMusicResultRecycler;

    protected SearchResultBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CommonLoadingLayoutBinding loadingLayout
            , NoNetworkImageBinding noNetworkLayout
            , LinearLayout noSongsLayout
            , RecyclerView searchMusicResultRecycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        // Registering the child makes its rebind requests go through this binding, which
        // SearchResultBinding then runs with executeBindingsOn.
        setContainedBinding(this.loadingLayout);
        this.noNetworkLayout = noNetworkLayout;
        setContainedBinding(this.noNetworkLayout);
        this.noSongsLayout = noSongsLayout;
        this.searchMusicResultRecycler = searchMusicResultRecycler;
    }
}
