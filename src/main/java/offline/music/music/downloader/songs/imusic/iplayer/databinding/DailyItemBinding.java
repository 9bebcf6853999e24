/*
 * Holds typed references to the views of the holder_daily_item layout and offers static inflate
 * methods that build the binding through DataBindingUtil. A subclass finds the views and passes
 * them to the protected constructor, which keeps them in public final fields for callers to use.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public abstract class DailyItemBinding extends android.databinding.ViewDataBinding {

    public final ImageButton likeButton;

    public final ImageButton menuButton;

    public final RoundImageView cover;

    public final ImageButton favoriteButton;

    public final TextView artist;

    public final TextView title;


    /**
     * Three parameters share the ImageButton type and two share TextView, so a reordered argument
     * list in a subclass would compile and quietly bind the wrong view.
     */
    protected DailyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton likeButton
        , ImageButton menuButton
        , RoundImageView cover
        , ImageButton favoriteButton
        , TextView artist
        , TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.likeButton = likeButton;
        this.menuButton = menuButton;
        this.cover = cover;
        this.favoriteButton = favoriteButton;
        this.artist = artist;
        this.title = title;
    }

    /**
     * Uses the default binding component, so callers need not supply one.
     */
    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DailyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (DailyItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_daily_item, root, attachToRoot, bindingComponent);
    }
}
