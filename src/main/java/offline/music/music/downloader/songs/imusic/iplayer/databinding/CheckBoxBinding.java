/*
 * Exposes the checkbox and label of one import row as final fields that a subclass fills through
 * the constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Base of YoutubeImportCheckboxBinding, for R.layout.dialog_youtube_import_item: a checkbox and its
 * text.
 */
public abstract class CheckBoxBinding extends android.databinding.ViewDataBinding {

  public final CheckBox dialogYoutubeImportCheckbox;
  public final TextView dialogYoutubeImportTxt;

  protected CheckBoxBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox dialogYoutubeImportCheckbox, TextView dialogYoutubeImportTxt) {
    // Views are assigned once here and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogYoutubeImportCheckbox = dialogYoutubeImportCheckbox;
    this.dialogYoutubeImportTxt = dialogYoutubeImportTxt;
  }
}
