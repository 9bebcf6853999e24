/*
 * Gives a search record row's text and close icon as public final fields and inflates the
 * search_record_item layout through DataBindingUtil. The overload without a component passes the
 * default one to the full inflate, which casts the binding it gets back to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class SearchRecordItemBaseBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final TextView text;

    /**
     * localFieldCount goes straight to ViewDataBinding. The row's subclass passes 0.
     */
    protected SearchRecordItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView closeButton, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.text = text;
    }

    public static SearchRecordItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchRecordItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SearchRecordItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.search_record_item, root, attachToRoot, bindingComponent);
    }
}
