/*
 * Holds the selection screen's views as public final fields, set once in the constructor from
 * references the subclass has already cast. Callers use them directly to handle select-all,
 * add-to-playlist and delete actions and to reach the list.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressWarnings("all")
public abstract class SelectionBarBindingBase extends ViewDataBinding {


    @NonNull
    public final TextView addPlaylist;

    @NonNull
    public final LinearLayout addPlaylistParent;

    /**
     * The CheckBox from slot 3, mapped directly after selectAll at slot 2.
     */
    @NonNull
    public final CheckBox cbSelectAll;

    @NonNull
    public final TextView deleteSelected;

    @NonNull
    public final LinearLayout deleteSelectedParent;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout selectAll;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A plain View from slot 7; only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * Parameters are in alphabetical order of field name, so the subclass's casts must follow this
     * order, not slot numbers.
     */
    protected SelectionBarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView addPlaylist
            , LinearLayout addPlaylistParent
            , CheckBox cbSelectAll
            , TextView deleteSelected
            , LinearLayout deleteSelectedParent
            , ImageView ivDelete
            , RecyclerView recyclerView
            , RelativeLayout selectAll
            , Toolbar toolbar
            , View viewLine
    ) {
        // The parent constructor runs first, as Java requires, before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.addPlaylist = addPlaylist;
        this.addPlaylistParent = addPlaylistParent;
        this.cbSelectAll = cbSelectAll;
        this.deleteSelected = deleteSelected;
        this.deleteSelectedParent = deleteSelectedParent;
        this.ivDelete = ivDelete;
        this.recyclerView = recyclerView;
        this.selectAll = selectAll;
        this.toolbar = toolbar;
        this.viewLine = viewLine;
    }

}
