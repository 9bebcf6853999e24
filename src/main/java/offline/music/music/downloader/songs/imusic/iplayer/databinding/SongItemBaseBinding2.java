/*
 * Stores the song row's views as public final fields that a subclass sets once: a round cover
 * image, three image buttons, and three text views for number, name and author. No data binding
 * logic is defined here, so callers update these views themselves.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public abstract class SongItemBaseBinding2 extends ViewDataBinding {
    public final RoundImageView cover;
    /**
     * The favorite and like buttons are separate fields, each taken from its own id in the
     * subclass.
     */
    public final ImageButton favoriteButton;
    public final ImageButton likeButton;
    public final ImageButton menuButton;
    public final TextView author;
    public final TextView name;
    public final TextView number;

    protected SongItemBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, RoundImageView cover, ImageButton favoriteButton, ImageButton likeButton, ImageButton menuButton, TextView author, TextView name, TextView number) {
        super(bindingComponent, root, localFieldCount);
        this.cover = cover;
        this.favoriteButton = favoriteButton;
        this.likeButton = likeButton;
        this.menuButton = menuButton;
        this.author = author;
        this.name = name;
        this.number = number;
    }
}
