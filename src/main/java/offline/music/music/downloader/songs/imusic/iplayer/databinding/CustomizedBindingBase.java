/*
 * Declares the twelve view references of the customization screen as public finals, set once by a
 * subclass constructor that maps them from the inflated layout. The class holds no dirty flags or
 * other state of its own, and callers reach the progress views, the buttons and both layouts
 * through these fields.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding of fragment_customized_music, the first-run tag picker. It takes its fields in the order
 * of the layout's ids (custom_progress, custom_progress_text, customized_bottom_bg, customized_btn,
 * customized_btn_wrapper, customized_desc_txt, customized_flowlayout, customized_layout,
 * customized_skip_txt, customized_title_txt, guideline1, progress_layout): the picker is
 * setupLayout, the saving state doneLayout.
 */
public abstract class CustomizedBindingBase extends ViewDataBinding {

    @NonNull
    public final ProgressBar customProgress;

    @NonNull
    public final TextView customProgressText;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View customizedBottomBg;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final FrameLayout nextButton;

    @NonNull
    public final TextView customizedDescTxt;

    @NonNull
    public final TagFlowLayout tagLayout;

    @NonNull
    public final ConstraintLayout setupLayout;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final TextView customizedTitleTxt;

    /**
     * A Guideline only positions other views in the ConstraintLayout and draws nothing.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final ConstraintLayout doneLayout;

    /**
     * Arguments are matched by position, and four TextViews and two ConstraintLayouts share types.
     * Passing setupLayout and doneLayout in each other's place therefore compiles but swaps the
     * two screen states.
     */
    protected CustomizedBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ProgressBar customProgress
            , TextView customProgressText
            , View customizedBottomBg
            , Button saveButton
            , FrameLayout nextButton
            , TextView customizedDescTxt
            , TagFlowLayout tagLayout
            , ConstraintLayout setupLayout
            , TextView skipText
            , TextView customizedTitleTxt
            , Guideline guideline1
            , ConstraintLayout doneLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customProgress = customProgress;
        this.customProgressText = customProgressText;
        this.customizedBottomBg = customizedBottomBg;
        this.saveButton = saveButton;
        this.nextButton = nextButton;
        this.customizedDescTxt = customizedDescTxt;
        this.tagLayout = tagLayout;
        this.setupLayout = setupLayout;
        this.skipText = skipText;
        this.customizedTitleTxt = customizedTitleTxt;
        this.guideline1 = guideline1;
        this.doneLayout = doneLayout;
    }

}
