/*
 * Binding type for the main screen, holding six views: a content frame, a divider, frames for the
 * mini player and the full player, a floating like view and a bottom navigation bar. Its
 * constructor stores each view in a public final field.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.widget.FloatLikeView;

public abstract class MainBinding extends android.databinding.ViewDataBinding {

  public final FrameLayout contentFrame;
  public final View divider;
  public final FrameLayout miniPlayerContainer;
  public final FrameLayout playerContainer;
  public final BottomNavigationView bottomNavigation;
  public final FloatLikeView floatLikeView;

  /**
   * The parameters list floatLikeView before bottomNavigation, the reverse of the field order, so
   * callers must follow the parameter list rather than the fields.
   */
  protected MainBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFrame, View divider, FrameLayout miniPlayerContainer,
      FrameLayout playerContainer, FloatLikeView floatLikeView, BottomNavigationView bottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.divider = divider;
    this.miniPlayerContainer = miniPlayerContainer;
    this.playerContainer = playerContainer;
    this.bottomNavigation = bottomNavigation;
    this.floatLikeView = floatLikeView;
  }
}
