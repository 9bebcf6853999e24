/*
 * Abstract holder for an icon, a message text, a list and a divider view. The constructor stores
 * each one, as a subclass supplies it, in a public final field.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class EmptyStateBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    public final RecyclerView listView;

    public final TextView messageText;

    public final View divider;

    /**
     * This is plain assignment: there is no nested binding here, so unlike the bindings with
     * includes it makes no setContainedBinding call.
     */
    protected EmptyStateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView iconImage, RecyclerView listView,
                                TextView messageText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.listView = listView;
        this.messageText = messageText;
        this.divider = divider;
    }
}
