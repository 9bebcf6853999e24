package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Holds the count text, the recycler and the ok and cancel text views of the import dialog.
 * Subclasses supply the views.
 */
public abstract class DialogYoutubeImportBinding extends android.databinding.ViewDataBinding {

    /**
     * @param bindingComponent       The binding component to be set on this binding.
     * @param root                   The root View to which the bindings are bound.
     * @param localFieldCount        The total number of fields and included layouts bindings in this binding.
     * @param cancelText             cancel button text view
     * @param countText              count text view
     * @param okText                 ok button text view
     * @param recycler               list of importable items
     */
    protected DialogYoutubeImportBinding(android.databinding.DataBindingComponent bindingComponent, View root
            , int localFieldCount, TextView cancelText
            , TextView countText, TextView okText
            , RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.countText = countText;
        this.okText = okText;
        this.recycler = recycler;

    }

    public final RecyclerView recycler;
    public final TextView cancelText;
    public final TextView countText;
    public final TextView okText;

    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent().
     */
    public static DialogYoutubeImportBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DialogYoutubeImportBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout must map to a DialogYoutubeImportBinding subclass, or this cast throws
        // ClassCastException.
        return (DialogYoutubeImportBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_youtube_import_layout, root, attachToRoot, bindingComponent);
    }

}
