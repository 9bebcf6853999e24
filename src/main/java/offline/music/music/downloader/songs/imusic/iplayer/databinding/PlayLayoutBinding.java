/*
 * Stores, as public final fields, the 29 views that a concrete subclass finds in the player
 * layout. The abstract class does no inflation or binding itself. All setup happens in the
 * protected constructor, which a subclass must call with every view.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The expanded player: toolbar buttons, track info, seek bar, transport buttons and the ad
 * container.
 */
public abstract class PlayLayoutBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Guideline is an invisible positioning anchor; it is held here as a view
     * reference even though it draws nothing.
     */
    public final Guideline guideline;

    /**
     * Of the fields, twelve are ImageView, six TextView, four LinearLayout, two FrameLayout and
     * two plain View, plus one Guideline, one ProgressBar and one SeekBar.
     */
    public final ImageView likeButton;

    public final ImageView modeButton;

    public final ImageView nextButton;

    public final ImageView playButton;

    public final ImageView prevButton;

    public final TextView artistText;

    public final FrameLayout adContainer;

    public final FrameLayout playButtonLayout;

    public final LinearLayout controllerLayout;

    public final TextView developedWithText;

    public final ImageView downButton;

    public final ImageView favoriteButton;

    public final LinearLayout infoLayout;

    public final ImageView lockerButton;

    public final ImageView moreButton;

    /**
     * Typed as plain View, like toolbarView below, so only View methods are available on it
     * without a cast.
     */
    public final View playerVirtualView;

    public final ImageView playlistButton;

    public final LinearLayout seekBarLayout;

    public final TextView soundCloudFromText;

    public final TextView titleText;

    public final ImageView youtubeArrow;

    public final ImageView youtubeIcon;

    public final LinearLayout youtubeLayout;

    public final ProgressBar loadingView;

    /**
     * SeekBar extends ProgressBar, so the same progress and max calls work on both this field and
     * loadingView.
     */
    public final SeekBar seekBar;

    public final View toolbarView;

    public final TextView currentTimeText;

    public final TextView durationText;

    /**
     * The parameter order is the contract for every subclass. Many parameters share a type, so
     * swapping two ImageViews such as likeButton and modeButton still compiles but wires each
     * field to the other's view.
     */
    protected PlayLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Guideline guideline
        , ImageView likeButton
        , ImageView modeButton
        , ImageView nextButton
        , ImageView playButton
        , ImageView prevButton
        , TextView artistText
        , FrameLayout adContainer
        , FrameLayout playButtonLayout
        , LinearLayout controllerLayout
        , TextView developedWithText
        , ImageView downButton
        , ImageView favoriteButton
        , LinearLayout infoLayout
        , ImageView lockerButton
        , ImageView moreButton
        , View playerVirtualView
        , ImageView playlistButton
        , LinearLayout seekBarLayout
        , TextView soundCloudFromText
        , TextView titleText
        , ImageView youtubeArrow
        , ImageView youtubeIcon
        , LinearLayout youtubeLayout
        , ProgressBar loadingView
        , SeekBar seekBar
        , View toolbarView
        , TextView currentTimeText
        , TextView durationText
        ) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it; 0 means no fields are observed.
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned once here and is final, so a binding points at the same views for
        // its whole life.
        this.guideline = guideline;
        this.likeButton = likeButton;
        this.modeButton = modeButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.artistText = artistText;
        this.adContainer = adContainer;
        this.playButtonLayout = playButtonLayout;
        this.controllerLayout = controllerLayout;
        this.developedWithText = developedWithText;
        this.downButton = downButton;
        this.favoriteButton = favoriteButton;
        this.infoLayout = infoLayout;
        this.lockerButton = lockerButton;
        this.moreButton = moreButton;
        this.playerVirtualView = playerVirtualView;
        this.playlistButton = playlistButton;
        this.seekBarLayout = seekBarLayout;
        this.soundCloudFromText = soundCloudFromText;
        this.titleText = titleText;
        this.youtubeArrow = youtubeArrow;
        this.youtubeIcon = youtubeIcon;
        this.youtubeLayout = youtubeLayout;
        this.loadingView = loadingView;
        this.seekBar = seekBar;
        this.toolbarView = toolbarView;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
    }
}
