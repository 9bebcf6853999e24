/*
 * Binding type for the holder_online_common_item layout, exposing a rounded cover image, an icon
 * image and a name text as public final fields. The inflate pair resolves the binding component,
 * using the default one for the short form. DataBindingUtil then inflates the layout and builds
 * the binding, which is cast to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public abstract class OnlineCommonItemBinding extends android.databinding.ViewDataBinding {

  public final RoundImageView ivCover;
  public final AppCompatImageView ivIcon;
  public final TextView tvName;

  protected OnlineCommonItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundImageView ivCover, AppCompatImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * With attachToRoot false, the inflated view is not added to root, so the caller places
   * getRoot() itself.
   */
  public static OnlineCommonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OnlineCommonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      android.databinding.DataBindingComponent bindingComponent) {
    return (OnlineCommonItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_common_item, root, attachToRoot, bindingComponent);
  }

}
