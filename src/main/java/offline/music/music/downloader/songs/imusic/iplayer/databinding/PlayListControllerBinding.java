/*
 * Gives callers typed access to the four views of the play list header layout. The static inflate
 * method creates the layout and its concrete binding through DataBindingUtil. The protected
 * constructor records the views it is handed.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.holder_play_list_controller: the header of a play list group.
 */
public abstract class PlayListControllerBinding extends android.databinding.ViewDataBinding {

  public final ImageView addPlaylistButton;
  public final ImageView arrowImage;
  public final TextView playlistText;
  public final ImageView sortButton;

  /**
   * Fields take the arguments as given; a null view fails only later, with NullPointerException,
   * when a caller uses the field.
   */
  protected PlayListControllerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addPlaylistButton, ImageView arrowImage,
      TextView playlistText, ImageView sortButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlaylistButton = addPlaylistButton;
    this.arrowImage = arrowImage;
    this.playlistText = playlistText;
    this.sortButton = sortButton;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static PlayListControllerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Returns the binding DataBindingUtil made for this layout, cast to this type; attachToRoot
    // decides whether the inflated view is added to root.
    return (PlayListControllerBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_play_list_controller, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
