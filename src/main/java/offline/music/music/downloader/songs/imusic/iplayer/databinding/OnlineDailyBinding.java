/*
 * Holds the eight views of one home-section song list row. OnlineDailyBindingImpl fills them from
 * the mapped tree, and the static inflate builds the layout and returns its binding in one call.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.holder_online_daily: the inline song list of a home section, with its
 * play toggle and the refresh state shown while the songs load or after they failed.
 */
public abstract class OnlineDailyBinding extends android.databinding.ViewDataBinding {

  public final TextView dailyTitle;
  public final ImageView playImage;
  public final RecyclerView recyclerView;
  public final ImageView refreshImage;
  public final FrameLayout refreshLayout;
  public final ProgressBar refreshProgress;
  public final TextView seeMoreText;
  public final TextView titleText;

  /**
   * Several parameters share a type (two ImageViews, three TextViews), so their order, not the
   * compiler, decides which view lands in which field.
   */
  protected OnlineDailyBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView dailyTitle, ImageView playImage, RecyclerView recyclerView,
      ImageView refreshImage, FrameLayout refreshLayout, ProgressBar refreshProgress,
      TextView seeMoreText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyTitle = dailyTitle;
    this.playImage = playImage;
    this.recyclerView = recyclerView;
    this.refreshImage = refreshImage;
    this.refreshLayout = refreshLayout;
    this.refreshProgress = refreshProgress;
    this.seeMoreText = seeMoreText;
    this.titleText = titleText;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static OnlineDailyBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates holder_online_daily with the default component. With attachToRoot true the new view
    // is added to root; with false, root only supplies layout params. The cast assumes the layout
    // yields this binding type.
    return (OnlineDailyBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_daily, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
