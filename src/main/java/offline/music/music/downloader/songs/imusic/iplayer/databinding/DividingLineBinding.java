/*
 * Binding type for the holder_dividing_line layout, which exposes no child views and offers only
 * inflate factories. The three-argument inflate supplies the default binding component and
 * delegates to the four-argument one. That one has DataBindingUtil inflate the layout and casts
 * the returned binding to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DividingLineBinding extends android.databinding.ViewDataBinding {

  protected DividingLineBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public static DividingLineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static DividingLineBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (DividingLineBinding)android.databinding.DataBindingUtil.inflate(inflater, offline.music.music.downloader.songs.imusic.iplayer.R.layout.holder_dividing_line, root, attachToRoot, bindingComponent);
  }
}
