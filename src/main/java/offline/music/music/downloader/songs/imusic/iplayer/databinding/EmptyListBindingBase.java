/*
 * Declares the public view fields of the empty-list screen, each assigned once from the subclass
 * constructor, and links the included loading binding to this one as a child.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.NestedRecyclerView;

@SuppressWarnings("all")
public abstract class EmptyListBindingBase extends ViewDataBinding {


    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final AppCompatImageView ivEmpty;

    @NonNull
    public final CommonLoadingLayoutBinding loadingLayout;

    @NonNull
    public final NestedRecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Arguments arrive in alphabetical order of field name, so the subclass has to keep its casts
     * in that same order.
     */
    protected EmptyListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout emptyLayout
            , AppCompatImageView ivEmpty
            , CommonLoadingLayoutBinding loadingLayout
            , NestedRecyclerView recyclerView
            , TextView tvEmpty
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.ivEmpty = ivEmpty;
        this.loadingLayout = loadingLayout;
        // Registers the loading binding as a child of this one, so its rebind requests are
        // forwarded here instead of being scheduled on their own. It must run after loadingLayout
        // is assigned.
        setContainedBinding(this.loadingLayout);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }
}
