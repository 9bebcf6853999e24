/*
 * Holds the five views of the crop page as public final references. A subclass resolves them from
 * the inflated tree and passes them up through the constructor, and the class keeps no other
 * state.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.widget.simplecropview.CropImageView;

/**
 * Binding of fragment_crop_image: the crop view, its progress and the back, rotate and save buttons.
 */
public abstract class CropImageBinding extends ViewDataBinding {

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView setWallpaper;

    @NonNull
    public final TextView turnRight;

    /**
     * Parameters follow the alphabetical order of the field names, not the order of the view
     * slots. setWallpaper and turnRight are both TextViews, so a swapped pair still compiles but
     * ties each button to the other's field.
     */
    protected CropImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CropImageView cropImageView
            , ImageView ivBack
            , ProgressBar progressBar
            , TextView setWallpaper
            , TextView turnRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.setWallpaper = setWallpaper;
        this.turnRight = turnRight;
    }

}
