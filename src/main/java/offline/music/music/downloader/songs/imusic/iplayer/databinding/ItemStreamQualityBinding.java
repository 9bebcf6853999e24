/*
 * Exposes the title, description and check box of one stream quality row as typed fields. Its
 * inflate helper passes R.layout.holder_stream_quality, not an item_ layout, to DataBindingUtil
 * with the default component. The result is cast by inference to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Base for one stream quality row: title, description and check box.
 */
public abstract class ItemStreamQualityBinding extends ViewDataBinding {

    @NonNull
    public final TextView descText;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order is description, check box, title. This differs from the slot order the
     * implementation maps them in, so it reorders them when calling here.
     */
    protected ItemStreamQualityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView descText
            , CheckBox selectCheckBox
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descText = descText;
        this.selectCheckBox = selectCheckBox;
        this.titleText = titleText;
    }

    /**
     * A layout that maps to another binding class throws ClassCastException here.
     */
    public static ItemStreamQualityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.holder_stream_quality, root, attachToRoot);
    }
}
