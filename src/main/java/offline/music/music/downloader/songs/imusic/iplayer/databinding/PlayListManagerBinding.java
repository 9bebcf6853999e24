/*
 * Exposes the five views of one play list manager row as public final fields. The inflate method
 * builds the row and its concrete binding through DataBindingUtil. The protected constructor keeps
 * whatever views the subclass passes in.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Binding for R.layout.holder_play_list_manager: a selectable, draggable play list row.
 */
public abstract class PlayListManagerBinding extends android.databinding.ViewDataBinding {

  public final TextView artistText;
  public final ImageView coverImage;
  public final CheckBox selectCheckBox;
  public final ImageView sortButton;
  public final TextView titleText;

  /**
   * Two parameters are TextView and two are ImageView, so a subclass that swaps artistText with
   * titleText, or coverImage with sortButton, compiles but crosses the fields.
   */
  protected PlayListManagerBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView artistText, ImageView coverImage, CheckBox selectCheckBox,
      ImageView sortButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistText = artistText;
    this.coverImage = coverImage;
    this.selectCheckBox = selectCheckBox;
    this.sortButton = sortButton;
    this.titleText = titleText;
  }

  /**
   * Uses the default DataBindingComponent.
   */
  public static PlayListManagerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Throws ClassCastException if the layout is bound to any other binding type.
    return (PlayListManagerBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.holder_play_list_manager, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

}
