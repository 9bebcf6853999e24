/*
 * Holds the splash screen's views in public final fields: a guideline, the first-run button with
 * its wrapper and content container, and three text views for the privacy prompt. A subclass finds
 * the views and passes them to the protected constructor once, and the class has no other
 * behavior.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SplashBinding extends android.databinding.ViewDataBinding {


    public final Guideline guideline;

    public final Button firstButton;

    public final FrameLayout firstBtnWrapper;

    public final LinearLayout firstContent;

    public final TextView privateAgreeText;

    public final TextView privateText;

    public final TextView privateWelcomeText;


    /**
     * privateAgreeText, privateText and privateWelcomeText are all TextView, so the subclass's
     * arguments must match this order exactly.
     */
    protected SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Guideline guideline
        , Button firstButton
        , FrameLayout firstBtnWrapper
        , LinearLayout firstContent
        , TextView privateAgreeText
        , TextView privateText
        , TextView privateWelcomeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.guideline = guideline;
        this.firstButton = firstButton;
        this.firstBtnWrapper = firstBtnWrapper;
        this.firstContent = firstContent;
        this.privateAgreeText = privateAgreeText;
        this.privateText = privateText;
        this.privateWelcomeText = privateWelcomeText;
    }
}
