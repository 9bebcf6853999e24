/*
 * Holds the five views of one play list tile. OnlineSecondExpandListBindingImpl fills them from
 * the mapped tree, and the static inflate builds the layout and returns the binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.holder_online_second_expand_list: a play list tile with cover, play button,
 * title and song count.
 */
public abstract class OnlineSecondExpandListBinding extends android.databinding.ViewDataBinding {

  public final TextView countText;
  public final ImageView coverImage;
  public final ImageView playPauseButton;
  /**
   * Typed as plain View, so image-specific methods need a cast.
   */
  public final View previewImage;
  public final TextView titleText;

  /**
   * Parameters come in field-name order, which matches the impl's slot order. countText and
   * titleText share a type, so swapping them compiles.
   */
  protected OnlineSecondExpandListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView countText, ImageView coverImage, ImageView playPauseButton,
      View previewImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.coverImage = coverImage;
    this.playPauseButton = playPauseButton;
    this.previewImage = previewImage;
    this.titleText = titleText;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static OnlineSecondExpandListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Casts whatever binding DataBindingUtil returns for holder_online_second_expand_list.
    return (OnlineSecondExpandListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_second_expand_list, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
