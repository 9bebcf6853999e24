/*
 * Binding type for the holder_online_common section layout, exposing a RecyclerView, a
 * LinearLayout title area, and title and see-more texts. The three-argument inflate supplies the
 * default binding component. The four-argument inflate passes the layout id to DataBindingUtil and
 * casts the binding it returns.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class OnlineCommonBinding extends android.databinding.ViewDataBinding {

  public final RecyclerView recyclerView;
  public final LinearLayout titleLayout;
  public final TextView tvSeeMore;
  public final TextView tvTitle;

  /**
   * Parameters come in the order recyclerView, titleLayout, tvSeeMore, tvTitle. Subclasses must
   * pass their looked-up views in that order, since the two TextViews can't be told apart by type.
   */
  protected OnlineCommonBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout titleLayout, TextView tvSeeMore,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
  }

  public static OnlineCommonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OnlineCommonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      android.databinding.DataBindingComponent bindingComponent) {
    return (OnlineCommonBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_common, root, attachToRoot, bindingComponent);
  }

}
