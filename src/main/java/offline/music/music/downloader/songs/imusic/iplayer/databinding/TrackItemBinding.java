/*
 * Binding type for a track row, holding a guideline, a cover image, a menu button, the
 * ConstraintLayout root, and title and content texts in public final fields. Its constructor
 * stores the views its subclass passes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TrackItemBinding extends android.databinding.ViewDataBinding {

  public final Guideline guideline;
  public final ImageView ivCover;
  public final ImageButton ivMenu;
  /**
   * Holds the row's top-level ConstraintLayout; the subclass passes slot 0 here.
   */
  public final ConstraintLayout root;
  public final TextView tvContent;
  public final TextView tvTitle;

  protected TrackItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, ImageView ivCover, ImageButton ivMenu,
      ConstraintLayout root, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivCover = ivCover;
    this.ivMenu = ivMenu;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

}
