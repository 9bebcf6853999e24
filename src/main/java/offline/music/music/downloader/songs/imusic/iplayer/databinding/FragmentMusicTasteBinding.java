/*
 * Keeps six views, supplied by a subclass, as final fields: a Button, two LinearLayouts, a
 * TextView, a TagFlowLayout and a Toolbar. FragmentMusicTasteBinding2 finds these views by id and
 * passes them in.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binding of fragment_music_taste: the toolbar, the tag picker with its save button and the saved
 * state.
 */
public abstract class FragmentMusicTasteBinding extends ViewDataBinding {

    @NonNull
    public final Button customizedBtn;

    @NonNull
    public final LinearLayout savedLayout;

    @NonNull
    public final LinearLayout selectLayout;

    @NonNull
    public final TextView selectionHint;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameters are in alphabetical order of field name, and the local field count passes
     * through unchanged. savedLayout and selectLayout share a type, so passing them swapped
     * compiles but binds the wrong view.
     */
    protected FragmentMusicTasteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button customizedBtn
            , LinearLayout savedLayout
            , LinearLayout selectLayout
            , TextView selectionHint
            , TagFlowLayout tagFlowLayout
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customizedBtn = customizedBtn;
        this.savedLayout = savedLayout;
        this.selectLayout = selectLayout;
        this.selectionHint = selectionHint;
        this.tagFlowLayout = tagFlowLayout;
        this.toolbar = toolbar;
    }

}
