/*
 * Abstract holder for a full-screen player. It holds a cover image, a guideline, a loading
 * progress bar in a background frame, a full-screen button, a player container, a View field named
 * virtualView, the root ConstraintLayout, and two nested bindings. The constructor stores each
 * part and registers both nested bindings as contained, so their rebind requests go through this
 * binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class PlayFullscreenBinding extends ViewDataBinding {

    public final ImageView coverImage;

    public final Guideline guideline;

    public final PlayerBannerBaseBinding playBanner;

    public final ProgressBar loadingView;

    public final FrameLayout bannerBackground;

    public final ImageView fullscreenButton;

    public final PlayLayoutBinding playLayout;

    public final FrameLayout playerContainer;

    public final View virtualView;

    public final ConstraintLayout rootLayout;

    /**
     * Parameter names differ from the fields they fill: albumImage goes to coverImage,
     * bannerProgress to loadingView, and bannerProgressLayout to bannerBackground. Arguments match
     * by position, so callers must keep this order.
     */
    protected PlayFullscreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    ImageView albumImage, Guideline guideline, PlayerBannerBaseBinding playBanner,
                                    ProgressBar bannerProgress, FrameLayout bannerProgressLayout,
                                    ImageView fullscreenButton, PlayLayoutBinding playLayout,
                                    FrameLayout playerContainer, View virtualView,
                                    ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = albumImage;
        this.guideline = guideline;
        this.playBanner = playBanner;
        // Registers the banner include as contained right after its field is set; playLayout gets
        // the same registration below.
        setContainedBinding(this.playBanner);
        this.loadingView = bannerProgress;
        this.bannerBackground = bannerProgressLayout;
        this.fullscreenButton = fullscreenButton;
        this.playLayout = playLayout;
        setContainedBinding(this.playLayout);
        this.playerContainer = playerContainer;
        this.virtualView = virtualView;
        this.rootLayout = rootLayout;
    }
}
