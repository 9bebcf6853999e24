/*
 * Holds the cover image, play button and name of one genre tile. OnlineGenresItemBindingImpl fills
 * them, and the static inflate builds the layout and the binding in one call.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.holder_online_genres_item: a genre cover, its play button and its name.
 */
public abstract class OnlineGenresItemBinding extends android.databinding.ViewDataBinding {

  public final ImageView coverImage;
  public final ImageView playPauseButton;
  public final TextView titleText;

  /**
   * coverImage and playPauseButton are both ImageViews, so only their order here keeps them apart.
   */
  protected OnlineGenresItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, ImageView playPauseButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playPauseButton = playPauseButton;
    this.titleText = titleText;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static OnlineGenresItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses holder_online_genres_item with the default component. attachToRoot decides whether the
    // new view is added to root right away.
    return (OnlineGenresItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_genres_item, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
