/*
 * Has no view fields; it only forwards the binding component, root and local field count to
 * ViewDataBinding, and FrameBindingImpl extends it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * A single fragment container, R.id.common_content, as the root.
 */
public abstract class FrameBinding extends ViewDataBinding {

    protected FrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
