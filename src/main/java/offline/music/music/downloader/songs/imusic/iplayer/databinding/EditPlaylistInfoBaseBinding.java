/*
 * Holds the five views of the play list editing page as public finals, filled once by a subclass
 * constructor; the class has no state besides them.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Binding of fragment_playlist_edit: the cover and the name of a custom play list.
 */
public abstract class EditPlaylistInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final LinearLayout editPicLayout;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final ImageView picImage;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters run in alphabetical order of the field names. clearImage and picImage are both
     * ImageViews, so swapping them compiles but ties the clear button and the cover to each
     * other's field.
     */
    protected EditPlaylistInfoBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView clearImage
            , LinearLayout editPicLayout
            , EditText nameEdit
            , ImageView picImage
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearImage = clearImage;
        this.editPicLayout = editPicLayout;
        this.nameEdit = nameEdit;
        this.picImage = picImage;
        this.toolbar = toolbar;
    }

}
