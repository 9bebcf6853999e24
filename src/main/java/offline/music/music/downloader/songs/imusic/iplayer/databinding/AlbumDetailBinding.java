/*
 * Abstract holder for the views of an album detail screen: a collapsing app bar with backdrop and
 * cover image, a list with an empty image and text, like, favorite and play buttons, a menu row,
 * and a nested loading binding. A subclass locates these views in an inflated tree and passes them
 * to the constructor. The constructor stores each one in a public final field so callers can reach
 * it directly. It also registers the loading binding as contained, so that binding's rebind
 * requests go through this one.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.RoundImageView;

public abstract class AlbumDetailBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ImageView backdrop;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final RoundImageView coverImage;

    public final AppCompatImageView emptyImage;

    public final AppCompatImageView favoriteButton;

    public final AppCompatImageView likeButton;

    public final AppCompatImageView playButton;

    /**
     * Holds the binding of an included layout, not a view; the loading views are reached through
     * this object's own fields.
     */
    public final CommonLoadingLayoutBinding loadingLayout;

    public final CoordinatorLayout coordinator;

    public final LinearLayout menuContainer;

    public final FrameLayout playContainer;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView emptyText;

    public final TextView playText;

    /**
     * Takes views the subclass has already found, plus the local field count that ViewDataBinding
     * uses to size its table of observed fields. Nothing here looks views up or checks them, so
     * each argument is stored exactly as passed, in parameter order.
     */
    protected AlbumDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 AppBarLayout appBar, ImageView backdrop,
                                 CollapsingToolbarLayout collapsingToolbar, RoundImageView coverImage,
                                 AppCompatImageView emptyImage, AppCompatImageView favoriteButton,
                                 AppCompatImageView likeButton, AppCompatImageView playButton,
                                 CommonLoadingLayoutBinding loadingLayout, CoordinatorLayout coordinator,
                                 LinearLayout menuContainer, FrameLayout playContainer,
                                 RecyclerView recyclerView, Toolbar toolbar, TextView emptyText,
                                 TextView playText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backdrop = backdrop;
        this.collapsingToolbar = collapsingToolbar;
        this.coverImage = coverImage;
        this.emptyImage = emptyImage;
        this.favoriteButton = favoriteButton;
        this.likeButton = likeButton;
        this.playButton = playButton;
        this.loadingLayout = loadingLayout;
        // This must follow the assignment above, because it registers the value just stored. Once
        // registered, the loading binding sends its rebind requests to this binding instead of
        // scheduling a pass of its own.
        setContainedBinding(this.loadingLayout);
        this.coordinator = coordinator;
        this.menuContainer = menuContainer;
        this.playContainer = playContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.playText = playText;
    }
}
