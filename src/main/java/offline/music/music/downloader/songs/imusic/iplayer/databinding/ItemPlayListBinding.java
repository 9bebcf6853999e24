/*
 * Holds typed references to the six child views of item_play_list: the cover image, the name and
 * count texts, and the play, menu and right images. inflate goes through DataBindingUtil with the
 * default component and casts the result to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.item_play_list: a custom or online play list row.
 */
public abstract class ItemPlayListBinding extends android.databinding.ViewDataBinding {

  public final TextView countText;
  public final ImageView coverImage;
  public final ImageView menuButton;
  public final TextView nameText;
  public final ImageView playButton;
  public final ImageView rightImage;

  /**
   * Parameter order matches slots 1 to 6 of the implementation's id map. Four arguments are
   * ImageViews, so swapping two of them still compiles but wires the wrong view into a field.
   */
  protected ItemPlayListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView countText, ImageView coverImage, ImageView menuButton,
      TextView nameText, ImageView playButton, ImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.coverImage = coverImage;
    this.menuButton = menuButton;
    this.nameText = nameText;
    this.playButton = playButton;
    this.rightImage = rightImage;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static ItemPlayListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Throws ClassCastException if the layout's binding is not this class.
    return (ItemPlayListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_play_list, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
