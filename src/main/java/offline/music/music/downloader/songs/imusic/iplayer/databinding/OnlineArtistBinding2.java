/*
 * Binding type for the holder_online_artist section layout, exposing a FrameLayout title area, a
 * title text, a see-more text and a RecyclerView. The short inflate passes the default binding
 * component to the long one. The long one inflates the layout through DataBindingUtil and casts
 * the result to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class OnlineArtistBinding2 extends android.databinding.ViewDataBinding {

  public final RecyclerView recyclerView;
  public final FrameLayout titleLayout;
  public final TextView tvSeeMore;
  public final TextView tvTitle;

  /**
   * OnlineCommonBinding has fields with the same names, but titleLayout here is typed FrameLayout,
   * so code written against a LinearLayout title area won't accept this binding's view.
   */
  protected OnlineArtistBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, FrameLayout titleLayout, TextView tvSeeMore,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
  }

  public static OnlineArtistBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OnlineArtistBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      android.databinding.DataBindingComponent bindingComponent) {
    return (OnlineArtistBinding2)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_artist, root, attachToRoot, bindingComponent);
  }

}
