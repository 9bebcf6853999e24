/*
 * Holds the recommendation grid and the box drawn above it as public final fields that a subclass
 * supplies once through the constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base for the search recommendations: a search box stand-in on top of a grid.
 */
public abstract class SearchRecommendBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View topEditBg;

    protected SearchRecommendBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recycler
            , View topEditBg
    ) {
        // ViewDataBinding sizes its table of observed fields from localFieldCount;
        // SearchRecommendBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.topEditBg = topEditBg;
    }
}
