/*
 * Binding type for the holder_online_artist_item layout, exposing a cover image, a play/pause
 * image, a title text and the layout's ConstraintLayout root as public final fields. The two
 * inflate methods work as in the sibling bindings: the short one adds the default binding
 * component, and the long one inflates through DataBindingUtil and casts the result.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class OnlineArtistItemBinding extends android.databinding.ViewDataBinding {

  public final AppCompatImageView ivCover;
  /**
   * In the subclass this field receives slot 0, the layout's top-level view. Inside the
   * constructor a parameter of the same name hides it, so the field must be written as this.root
   * there.
   */
  public final ConstraintLayout root;
  public final AppCompatImageView playlistPlayPause;
  public final TextView tvTitle;

  protected OnlineArtistItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCover, ConstraintLayout root,
      AppCompatImageView playlistPlayPause, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.root = root;
    this.playlistPlayPause = playlistPlayPause;
    this.tvTitle = tvTitle;
  }

  public static OnlineArtistItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OnlineArtistItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      android.databinding.DataBindingComponent bindingComponent) {
    return (OnlineArtistItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_artist_item, root, attachToRoot, bindingComponent);
  }

}
