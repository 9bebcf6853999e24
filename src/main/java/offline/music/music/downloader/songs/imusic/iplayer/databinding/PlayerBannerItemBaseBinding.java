/*
 * Exposes the artist and title text views of a banner page item and offers static inflate helpers.
 * The three-argument inflate supplies the default DataBindingComponent and delegates to the
 * four-argument one. That one inflates the player_banner_item layout through DataBindingUtil and
 * casts the result to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class PlayerBannerItemBaseBinding extends ViewDataBinding {
    public final TextView artist;
    public final TextView title;

    protected PlayerBannerItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView artist, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.artist = artist;
        this.title = title;
    }

    public static PlayerBannerItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerBannerItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if the binding created for player_banner_item extends this class;
        // otherwise it throws ClassCastException.
        return (PlayerBannerItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.player_banner_item, root, attachToRoot, bindingComponent);
    }
}
