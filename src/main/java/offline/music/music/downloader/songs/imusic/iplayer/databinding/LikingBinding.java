/*
 * Binding type for the holder_liking row layout, exposing its eight child views as public final
 * fields: a cover image, a menu button, a video icon, name and status texts, a progress container,
 * a progress bar and a progress text. Subclasses hand the views to the constructor, which stores
 * them unchanged. The inflate pair works as in the other bindings, with the short form filling in
 * the default binding component.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public abstract class LikingBinding extends android.databinding.ViewDataBinding {

  public final RoundImageView ivCover;
  public final AppCompatImageButton ivMenu;
  public final AppCompatImageView ivVideo;
  public final LinearLayout progressContainer;
  public final ProgressBar taskProgressBar;
  public final TextView tvName;
  public final TextView tvProgress;
  public final TextView tvStatus;

  /**
   * The view arguments are stored as given, so their order must match the casts in the subclass
   * call. A swapped pair of the same type, such as two of the three TextViews, would still compile
   * but would bind the wrong view.
   */
  protected LikingBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivCover, AppCompatImageButton ivMenu, AppCompatImageView ivVideo,
      LinearLayout progressContainer, ProgressBar taskProgressBar, TextView tvName,
      TextView tvProgress, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivMenu = ivMenu;
    this.ivVideo = ivVideo;
    this.progressContainer = progressContainer;
    this.taskProgressBar = taskProgressBar;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  public static LikingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static LikingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (LikingBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_liking, root, attachToRoot, bindingComponent);
  }

}
