/*
 * Exposes the cover image and title text of one banner page. inflate builds the view with the
 * default binding component.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.layout_banner_item: one pager page, a cover with a title.
 */
public abstract class BannerItemBinding extends android.databinding.ViewDataBinding {

  public final ImageView cover;
  public final TextView title;

  protected BannerItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView cover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.title = title;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static BannerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The cast holds only when the layout's data binding class extends this type.
    return (BannerItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_banner_item, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
