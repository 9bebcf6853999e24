/*
 * Holds one TextView as a public final field, set once from the constructor argument by a
 * subclass. It defines no binding behavior.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewBaseBinding extends ViewDataBinding {
    public final TextView textView;

    protected TextViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
