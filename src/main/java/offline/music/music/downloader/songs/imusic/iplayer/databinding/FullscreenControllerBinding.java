/*
 * Keeps seventeen views of the full-screen controls as final fields, all supplied by a subclass
 * constructor; nothing here looks views up or binds data. FullscreenBindingBase holds one of these
 * as its controls and registers it as a contained binding. That way, rebinding the full-screen
 * binding also reaches this one.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Controls laid over the full-screen video: top and bottom bars, centre buttons, lock and the
 * thin progress bar shown while the controls are hidden.
 */
public abstract class FullscreenControllerBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final LinearLayout bottomBar;

    public final LinearLayout centerControls;

    public final TextView currentTimeText;

    public final TextView durationText;

    public final ImageView exitButton;

    public final ImageView favoriteButton;

    public final ProgressBar loadingView;

    public final ImageView lockButton;

    public final ProgressBar miniProgressBar;

    public final ImageView nextButton;

    public final ImageView playButton;

    public final ImageView prevButton;

    public final SeekBar seekBar;

    public final TextView titleText;

    public final LinearLayout topBar;

    public final View touchLayer;

    /**
     * The parameters run in alphabetical order of field name, not screen order. Many share a type:
     * seven ImageViews, three LinearLayouts, three TextViews and two ProgressBars. Exchanging two
     * of one type, such as playButton and prevButton, compiles and runs but wires the wrong view,
     * and touchLayer, a plain View, accepts any view at all.
     */
    protected FullscreenControllerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , LinearLayout bottomBar
        , LinearLayout centerControls
        , TextView currentTimeText
        , TextView durationText
        , ImageView exitButton
        , ImageView favoriteButton
        , ProgressBar loadingView
        , ImageView lockButton
        , ProgressBar miniProgressBar
        , ImageView nextButton
        , ImageView playButton
        , ImageView prevButton
        , SeekBar seekBar
        , TextView titleText
        , LinearLayout topBar
        , View touchLayer
        ) {
        // The local field count goes unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.centerControls = centerControls;
        this.currentTimeText = currentTimeText;
        this.durationText = durationText;
        this.exitButton = exitButton;
        this.favoriteButton = favoriteButton;
        this.loadingView = loadingView;
        this.lockButton = lockButton;
        this.miniProgressBar = miniProgressBar;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.prevButton = prevButton;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.topBar = topBar;
        this.touchLayer = touchLayer;
    }
}
