/*
 * Exposes the import row's TextView as container and offers an inflate that builds the concrete
 * binding for R.layout.library_youtube_import. inflate passes the default DataBindingComponent and
 * casts DataBindingUtil's result to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.library_youtube_import: the row that imports YouTube play lists.
 */
public abstract class YoutubeImportBaseBinding extends android.databinding.ViewDataBinding {

  /**
   * Set once in the constructor and never reassigned.
   */
  public final TextView container;

  protected YoutubeImportBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static YoutubeImportBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return (YoutubeImportBaseBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.library_youtube_import, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
