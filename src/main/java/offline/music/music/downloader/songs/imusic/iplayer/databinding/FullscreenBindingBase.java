package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Views of the full-screen player: the included controls, the container of the video surface,
 * the root and the cover shown over the video.
 */
public abstract class FullscreenBindingBase extends ViewDataBinding {

    public final FullscreenControllerBinding controls;

    public final FrameLayout playerView;

    public final FrameLayout fullscreenRoot;

    public final ImageView coverImage;

    protected FullscreenBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FullscreenControllerBinding controls
        , FrameLayout playerView
        , FrameLayout fullscreenRoot
        , ImageView coverImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.controls = controls;
        setContainedBinding(this.controls);
        this.playerView = playerView;
        this.fullscreenRoot = fullscreenRoot;
        this.coverImage = coverImage;
    }
}
