/*
 * Holds typed references to the five child views of the item_menu layout: two images and three
 * text views. The inflate helper gets the binding through DataBindingUtil with the default
 * component and casts it to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.item_menu: one row of the Me menu.
 */
public abstract class ItemMenuBinding extends android.databinding.ViewDataBinding {

  public final TextView extraText;
  public final ImageView iconImage;
  public final ImageView newImage;
  public final TextView newText;
  public final TextView titleText;

  /**
   * Parameter order matches slots 1 to 5 of the implementation's id map: extra text, icon, new
   * image, new text, title.
   */
  protected ItemMenuBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView extraText, ImageView iconImage, ImageView newImage,
      TextView newText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraText = extraText;
    this.iconImage = iconImage;
    this.newImage = newImage;
    this.newText = newText;
    this.titleText = titleText;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static ItemMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The cast fails with ClassCastException if the layout's binding is another class.
    return (ItemMenuBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_menu, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
