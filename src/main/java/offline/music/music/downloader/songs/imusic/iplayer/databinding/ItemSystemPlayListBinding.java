/*
 * Holds typed references to the six child views of item_system_play_list: cover, title, subtitle
 * and count, plus the play and right images. The single inflate helper uses DataBindingUtil with
 * the default component and casts the result, throwing ClassCastException if the layout's binding
 * is another class.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.item_system_play_list: a system or local play list row.
 */
public abstract class ItemSystemPlayListBinding extends android.databinding.ViewDataBinding {

  public final TextView countText;
  public final ImageView coverImage;
  public final ImageView playButton;
  public final ImageView rightImage;
  public final TextView subtitleText;
  public final TextView titleText;

  /**
   * The views are passed in already located. Three TextViews and three ImageViews share types, so
   * argument order alone decides which view lands in which field.
   */
  protected ItemSystemPlayListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView countText, ImageView coverImage, ImageView playButton,
      ImageView rightImage, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.rightImage = rightImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static ItemSystemPlayListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (ItemSystemPlayListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_system_play_list, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
