/*
 * Stores seven views of a search layout as public final fields: an EditText, two ImageViews, two
 * FrameLayout containers, a LinearLayout and a TextView. It does no inflation or binding; a
 * subclass supplies the views through the protected constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base for the search page: the search box, the YouTube row and the history and result containers.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final FrameLayout historyContent;

    @NonNull
    public final FrameLayout resultContent;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final LinearLayout youtubeLayout;

    @NonNull
    public final TextView youtubeText;

    /**
     * Parameters are in alphabetical order by field name, not in slot order, so a subclass must
     * map each slot to its parameter explicitly; backImage and clearImage share a type, so
     * swapping them compiles silently.
     */
    protected SearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backImage
            , ImageView clearImage
            , FrameLayout historyContent
            , FrameLayout resultContent
            , EditText searchEdit
            , LinearLayout youtubeLayout
            , TextView youtubeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.clearImage = clearImage;
        this.historyContent = historyContent;
        this.resultContent = resultContent;
        this.searchEdit = searchEdit;
        this.youtubeLayout = youtubeLayout;
        this.youtubeText = youtubeText;
    }
}
