/*
 * Holds the search field and its clear button as public final fields, set once by a subclass such
 * as SearchBindingImpl2, which casts them out of its mapped view array.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.AutoClearFocusEditText;

/**
 * Binding of toolbar_search_layout, the search field shown in a toolbar.
 */
public abstract class ToolbarSearchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AutoClearFocusEditText etSearch;

    @NonNull
    public final ImageView ivClear;

    protected ToolbarSearchLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AutoClearFocusEditText etSearch
            , ImageView ivClear
    ) {
        // ViewDataBinding uses localFieldCount to size its observer table; SearchBindingImpl2
        // passes 0 because its layout has no observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClear = ivClear;
    }

}
