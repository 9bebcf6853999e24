/*
 * Binding type for the holder_online_artist_list layout, with two exposed views: a cover image and
 * a title text. Inflation follows the usual pair: the three-argument form supplies
 * DataBindingUtil's default component, and the four-argument form inflates
 * R.layout.holder_online_artist_list and casts the binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class OnlineArtistListBinding extends android.databinding.ViewDataBinding {

  public final AppCompatImageView ivCover;
  public final TextView tvTitle;

  protected OnlineArtistListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCover, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  public static OnlineArtistListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OnlineArtistListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      android.databinding.DataBindingComponent bindingComponent) {
    return (OnlineArtistListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_artist_list, root, attachToRoot, bindingComponent);
  }

}
