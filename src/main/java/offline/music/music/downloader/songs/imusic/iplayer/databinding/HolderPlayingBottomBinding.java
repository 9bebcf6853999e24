/*
 * Holds typed references to the three child views of the holder_playing_bottom layout, so callers
 * can reach them without looking them up by id. The static inflate methods pass inflation to
 * DataBindingUtil and cast what it returns to this type. The protected constructor is how an
 * implementation hands in views it has already located.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Row of the play-queue dialog: the playing animation, the title and the remove button.
 */
public abstract class HolderPlayingBottomBinding extends ViewDataBinding {

    public final ImageView animImage;

    public final ImageView removeImage;

    public final TextView titleText;

    /**
     * The views arrive already located; the base class receives only the root and the count of
     * observed local fields, which the implementation passes as 0.
     */
    protected HolderPlayingBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView animImage
        , ImageView removeImage
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.animImage = animImage;
        this.removeImage = removeImage;
        this.titleText = titleText;
    }

    /**
     * Shorthand for the four-argument form, using the process-wide default binding component.
     */
    public static HolderPlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HolderPlayingBottomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes the layout's binding is this class; if the layout maps to another
        // binding, this line throws ClassCastException.
        return (HolderPlayingBottomBinding) DataBindingUtil.inflate(inflater, R.layout.holder_playing_bottom, root, attachToRoot, bindingComponent);
    }
}
