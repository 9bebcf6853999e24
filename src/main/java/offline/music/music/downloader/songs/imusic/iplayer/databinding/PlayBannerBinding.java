/*
 * Abstract holder for a player banner: an album image, a player container, a progress bar in its
 * own frame, the root ConstraintLayout, and two nested bindings for the banner layout and the play
 * layout. The constructor stores every part and registers both nested bindings as contained, so
 * their rebind requests go through this binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public abstract class PlayBannerBinding extends ViewDataBinding {

    public final ImageView albumImage;

    /**
     * Holds a nested binding rather than a view; its views are reached through its own fields.
     */
    public final PlayerBannerBaseBinding playBanner;

    public final ProgressBar bannerProgress;

    public final FrameLayout bannerProgressLayout;

    public final PlayLayoutBinding playLayout;

    public final FrameLayout playerContainer;

    public final ConstraintLayout rootLayout;

    protected PlayBannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                ImageView albumImage, PlayerBannerBaseBinding playBanner, ProgressBar bannerProgress,
                                FrameLayout bannerProgressLayout, PlayLayoutBinding playLayout,
                                FrameLayout playerContainer, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumImage = albumImage;
        this.playBanner = playBanner;
        // This has to come after the field assignment, because it registers the value just stored;
        // playLayout gets the same step below.
        setContainedBinding(this.playBanner);
        this.bannerProgress = bannerProgress;
        this.bannerProgressLayout = bannerProgressLayout;
        this.playLayout = playLayout;
        setContainedBinding(this.playLayout);
        this.playerContainer = playerContainer;
        this.rootLayout = rootLayout;
    }
}
