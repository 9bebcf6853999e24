/*
 * Holds the score dialog's views as public final fields: a close icon, a star row, text views and
 * two divider views. It also inflates the settings_score_layout layout through DataBindingUtil.
 * The short inflate overload supplies the default DataBindingComponent and forwards to the full
 * one, which casts the returned binding to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class ScoreDialogBaseBinding extends ViewDataBinding {
    public final ImageView close;
    public final TextView encourage;
    public final TextView feedback;
    public final View hLine;
    public final LinearLayout stars;
    public final TextView txt;
    public final View vLine;

    /**
     * Fields are assigned straight from the arguments, so which view each one gets depends on the
     * order in which the subclass passes them.
     */
    protected ScoreDialogBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView close, TextView encourage, TextView feedback, View hLine, LinearLayout stars, TextView txt, View vLine) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.encourage = encourage;
        this.feedback = feedback;
        this.hLine = hLine;
        this.stars = stars;
        this.txt = txt;
        this.vLine = vLine;
    }

    public static ScoreDialogBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScoreDialogBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException unless the binding made for settings_score_layout
        // extends this class.
        return (ScoreDialogBaseBinding) DataBindingUtil.inflate(inflater, R.layout.settings_score_layout, root, attachToRoot, bindingComponent);
    }
}
