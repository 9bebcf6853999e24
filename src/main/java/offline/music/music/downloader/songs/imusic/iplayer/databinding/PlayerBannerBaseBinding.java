/*
 * Holds the view references of the player banner layout as public final fields, set once in the
 * constructor from views a subclass found in the inflated tree. Callers reach the favorite and
 * play icons, the play container, the progress bar, the pager and a click view through these
 * fields. It adds no binding logic of its own.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.BGAProgressBar;

public abstract class PlayerBannerBaseBinding extends ViewDataBinding {
    public final ImageView favoriteButton;
    public final FrameLayout playContainer;
    public final View nextButton;
    public final ImageView playIcon;
    public final BGAProgressBar progressBar;
    public final ViewPager viewPager;

    protected PlayerBannerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView favoriteView, FrameLayout playContainer, View clickView, ImageView playIcon, BGAProgressBar progressBar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.favoriteButton = favoriteView;
        this.playContainer = playContainer;
        // The clickView argument is stored under the name nextButton.
        this.nextButton = clickView;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
        this.viewPager = viewPager;
    }
}
