/*
 * Exposes the single text view of the item_flow layout, which is also the layout's root, as a
 * typed field obtained through DataBindingUtil.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Base for one tag of a flow layout; the tag is the root text view.
 */
public abstract class ItemFlowBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount is the number of observed data fields; the implementation passes 0.
     */
    protected ItemFlowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public static ItemFlowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The result type is inferred from the return type, so a
        // layout that maps to another binding fails with ClassCastException at this call.
        return DataBindingUtil.inflate(inflater, R.layout.item_flow, root, attachToRoot);
    }
}
