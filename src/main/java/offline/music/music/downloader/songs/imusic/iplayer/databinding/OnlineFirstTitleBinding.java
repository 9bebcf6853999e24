/*
 * Holds the two image views and two text views of the two-tile row. OnlineFirstTitleBindingImpl
 * fills them, and the static inflate creates the layout and its binding together.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.holder_online_first_title: two tiles, each an image over a title.
 */
public abstract class OnlineFirstTitleBinding extends android.databinding.ViewDataBinding {

  public final ImageView imageOne;
  public final ImageView imageTwo;
  public final TextView titleOne;
  public final TextView titleTwo;

  /**
   * Both pairs share a type, so swapping imageOne with imageTwo, or titleOne with titleTwo, in a
   * call still compiles and swaps the tiles.
   */
  protected OnlineFirstTitleBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageOne, ImageView imageTwo, TextView titleOne,
      TextView titleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static OnlineFirstTitleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates holder_online_first_title with the default binding component and casts the result
    // to this type.
    return (OnlineFirstTitleBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_first_title, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
