/*
 * Gives typed access to the item_keyword_parent views: a frame container, a TagFlowLayout from the
 * com.zhy flow layout library that holds the keyword tags, and an image button. The inflate helper
 * delegates to DataBindingUtil with the default component. The protected constructor is how the
 * implementation hands in the views it has located.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Base for the hot word row: the tag container and the button that expands it.
 */
public abstract class ItemKeywordParentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout keywordContainer;

    @NonNull
    public final TagFlowLayout keywordFlowLayout;

    @NonNull
    public final ImageView pullButton;

    /**
     * Arguments must come in container, flow layout, button order; the implementation reads them
     * from slots 1, 2 and 3.
     */
    protected ItemKeywordParentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout keywordContainer
            , TagFlowLayout keywordFlowLayout
            , ImageView pullButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.keywordContainer = keywordContainer;
        this.keywordFlowLayout = keywordFlowLayout;
        this.pullButton = pullButton;
    }

    public static ItemKeywordParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return type is inferred, so the layout must map to this binding class, or this call
        // throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_keyword_parent, root, attachToRoot);
    }
}
