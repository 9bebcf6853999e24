/*
 * Exposes one FrameLayout container and inflates the theme_header_holder layout through
 * DataBindingUtil. The short inflate overload supplies the default DataBindingComponent to the
 * long one, whose result is cast to this type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public abstract class ThemeHeaderBaseBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ThemeHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public static ThemeHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ThemeHeaderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // root and attachToRoot pass straight to DataBindingUtil.inflate. The cast holds only when
        // the binding for theme_header_holder extends this class.
        return (ThemeHeaderBaseBinding) DataBindingUtil.inflate(inflater, R.layout.theme_header_holder, root, attachToRoot, bindingComponent);
    }
}
