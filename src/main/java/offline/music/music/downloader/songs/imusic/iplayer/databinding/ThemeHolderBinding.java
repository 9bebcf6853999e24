/*
 * Holds a theme tile's three image views and offers a static inflate that returns the tile's
 * binding. inflate goes through DataBindingUtil with R.layout.theme_holder, which builds the
 * concrete subclass registered for that layout. Callers therefore deal only with this abstract
 * type.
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

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Base for one theme tile: the cover and the selected and default flags.
 */
public abstract class ThemeHolderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDefaultFlag;

    @NonNull
    public final ImageView ivSelectFlag;

    protected ThemeHolderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivCover
            , ImageView ivDefaultFlag
            , ImageView ivSelectFlag
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCover = ivCover;
        this.ivDefaultFlag = ivDefaultFlag;
        this.ivSelectFlag = ivSelectFlag;
    }

    public static ThemeHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tile is added to root at once; with false, root only supplies
        // layout parameters, as with LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.theme_holder, root, attachToRoot);
    }
}
