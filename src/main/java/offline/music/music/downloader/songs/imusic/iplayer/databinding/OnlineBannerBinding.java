/*
 * Binding type for the holder_online_banner layout, exposing a dot container, a player card, a
 * title layout, title and see-more texts and a ViewPager as public final fields. The constructor
 * stores each view as given. The two inflate methods either fill in DataBindingUtil's default
 * component or use the one passed, then inflate R.layout.holder_online_banner and cast the binding
 * to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class OnlineBannerBinding extends android.databinding.ViewDataBinding {

  public final LinearLayout dotContainer;
  public final CardView playerCard;
  public final LinearLayout titleLayout;
  public final TextView tvSeeMore;
  public final TextView tvTitle;
  public final ViewPager viewPager;

  /**
   * Two LinearLayouts and two TextViews appear in the parameter list. A subclass that swaps
   * dotContainer with titleLayout, or tvSeeMore with tvTitle, still compiles but binds the wrong
   * view.
   */
  protected OnlineBannerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dotContainer, CardView playerCard,
      LinearLayout titleLayout, TextView tvSeeMore, TextView tvTitle, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotContainer = dotContainer;
    this.playerCard = playerCard;
    this.titleLayout = titleLayout;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  public static OnlineBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OnlineBannerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      android.databinding.DataBindingComponent bindingComponent) {
    return (OnlineBannerBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_online_banner, root, attachToRoot, bindingComponent);
  }

}
