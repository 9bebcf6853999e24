/*
 * Holds the views of the lock-screen layout as public final fields, set once by a concrete
 * subclass that maps the inflated tree and passes each view to the constructor in this order. The
 * included controller layout comes in as a binding of its own rather than a plain view. It is
 * linked to this binding, so the two rebind together.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lock-screen page: the clock (secondaryText shows the date, tertiaryText the time), the cover
 * or video card of the current track and the included mini player.
 */
public abstract class LockerViewBinding extends ViewDataBinding {

    public final TextView background;

    /**
     * Binding of the included controller layout, not a view. MiniPlayerBinding extends
     * LockerPageControllerBinding, so it is one class this field can hold.
     */
    public final LockerPageControllerBinding miniPlayer;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final ImageView ivCover;

    public final CardView playView;

    public final TextView tvAppName;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    /**
     * Three TextViews and two Guidelines share types, so only their position in the subclass's
     * call decides which field each one lands in.
     */
    protected LockerViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView background
        , LockerPageControllerBinding miniPlayer
        , Guideline guidelineEnd
        , Guideline guidelineStart
        , ImageView ivCover
        , CardView playView
        , TextView tvAppName
        , TextView secondaryText
        , TextView tertiaryText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.miniPlayer = miniPlayer;
        // Links the included binding to this one so that its rebind requests are forwarded here.
        // It must follow the assignment above, because it reads the field.
        setContainedBinding(this.miniPlayer);
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivCover = ivCover;
        this.playView = playView;
        this.tvAppName = tvAppName;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
