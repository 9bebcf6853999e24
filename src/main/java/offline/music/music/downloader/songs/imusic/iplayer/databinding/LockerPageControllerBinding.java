/*
 * Holds typed references to a title text view and three image buttons for previous, play and next.
 * The protected constructor receives the views already located and stores them in final fields, so
 * each reference is fixed for the binding's life.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Mini player of the lock screen: the title and the previous, play/pause and next buttons.
 */
public abstract class LockerPageControllerBinding extends ViewDataBinding {

    public final ImageView nextButton;

    public final ImageView playButton;

    public final ImageView prevButton;

    public final TextView titleText;

    /**
     * Arguments follow alphabetical field order; three share the ImageView type, so swapping them
     * compiles but wires the wrong button.
     */
    protected LockerPageControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView nextButton
        , ImageView playButton
        , ImageView prevButton
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.titleText = titleText;
    }
}
