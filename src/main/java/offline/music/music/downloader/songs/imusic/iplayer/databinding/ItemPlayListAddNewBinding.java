/*
 * Binding for a layout that exposes no child views, so it wraps only the root; inflate gets it
 * from DataBindingUtil with the default component and casts it to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.item_play_list_add_new: the row that creates a play list.
 */
public abstract class ItemPlayListAddNewBinding extends android.databinding.ViewDataBinding {

  /**
   * Takes no views because the layout exposes none; only the root and the local field count reach
   * the base class.
   */
  protected ItemPlayListAddNewBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static ItemPlayListAddNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (ItemPlayListAddNewBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_play_list_add_new, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
