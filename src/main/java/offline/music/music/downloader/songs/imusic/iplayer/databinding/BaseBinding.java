/*
 * Abstract base for layout bindings that expose no view fields of their own; its constructor only
 * forwards to ViewDataBinding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.view.View;

public abstract class BaseBinding extends android.databinding.ViewDataBinding {

    protected BaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
