/*
 * Holds the views of the blur screen as fields for screen code: the background and preview images,
 * a mask, two seek bars, a loading bar, a back icon and a set-wallpaper text.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Base for the blur page: the layered preview, the two seek bars and the save button.
 */
public abstract class BlurImageBinding extends ViewDataBinding {

    @NonNull
    public final SeekBar ambiguitySeekbar;

    @NonNull
    public final ImageView blurBackground;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView setWallpaper;

    @NonNull
    public final SeekBar transparencySeekbar;

    /**
     * Parameters come in alphabetical order; two are SeekBars and three ImageViews, so passing
     * same-typed views in the wrong order still compiles but wires the wrong controls.
     */
    protected BlurImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SeekBar ambiguitySeekbar
            , ImageView blurBackground
            , ImageView ivBack
            , ProgressBar loadingView
            , View maskView
            , ImageView previewImage
            , TextView setWallpaper
            , SeekBar transparencySeekbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ambiguitySeekbar = ambiguitySeekbar;
        this.blurBackground = blurBackground;
        this.ivBack = ivBack;
        this.loadingView = loadingView;
        this.maskView = maskView;
        this.previewImage = previewImage;
        this.setWallpaper = setWallpaper;
        this.transparencySeekbar = transparencySeekbar;
    }
}
