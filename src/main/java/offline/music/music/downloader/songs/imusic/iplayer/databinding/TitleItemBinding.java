/*
 * Holds a title row's image and text views and offers a static inflate for R.layout.item_title.
 * inflate hands the layout to DataBindingUtil, which creates the concrete binding registered for
 * it and returns it as this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Base for a section title row with an optional clear button.
 */
public abstract class TitleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    protected TitleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView image
            , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.title = title;
    }

    public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the three-argument DataBindingUtil.inflate, so the default DataBindingComponent
        // applies.
        return DataBindingUtil.inflate(inflater, R.layout.item_title, root, attachToRoot);
    }
}
