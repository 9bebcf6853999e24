/*
 * Holds the eleven views of the artist header and its pager as public final fields, each set once
 * in the constructor. The field types are the Design library's coordinator, app bar and collapsing
 * toolbar, a SmartTabLayout tab strip and a ViewPager. The class only stores these references and
 * does no binding work itself.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binding of fragment_online_artist: the collapsing artist header (blurred backdrop, avatar, name)
 * over the tabs and pages of the artist. It takes its fields in the order of the layout's ids
 * (appbar, backdrop, backdrop_mock, collapsing_toolbar, iv_cover, coordinator, tabLayout,
 * title_content, toolbar, tv_title, viewPager).
 */
public abstract class OnlineArtistBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * ivHeaderBg and ivAvatar share the ImageView type, so only their positions in the constructor
     * call, second and fifth, tell them apart. Swapping those two arguments compiles and silently
     * exchanges the two images.
     */
    @NonNull
    public final ImageView ivHeaderBg;

    /**
     * Typed as plain View, so the cast in a subclass accepts any view here.
     */
    @NonNull
    public final View backdropMock;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final LinearLayout headerContent;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This is the only TextView parameter, so a wrong slot in the subclass shows up as a
     * ClassCastException there rather than as text in the wrong place.
     */
    @NonNull
    public final TextView tvArtistName;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters follow the field order one to one, and a subclass must pass the mapped views in
     * exactly this order.
     */
    protected OnlineArtistBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , ImageView ivHeaderBg
            , View backdropMock
            , CollapsingToolbarLayout collapsingToolbar
            , ImageView ivAvatar
            , CoordinatorLayout coordinator
            , SmartTabLayout tabLayout
            , LinearLayout headerContent
            , Toolbar toolbar
            , TextView tvArtistName
            , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivHeaderBg = ivHeaderBg;
        this.backdropMock = backdropMock;
        this.collapsingToolbar = collapsingToolbar;
        this.ivAvatar = ivAvatar;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.headerContent = headerContent;
        this.toolbar = toolbar;
        this.tvArtistName = tvArtistName;
        this.viewPager = viewPager;
    }

}
