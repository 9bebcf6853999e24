package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Screen with a page container (R.id.fragment) and the player banner (R.id.banner) inside a
 * bottom sheet (R.id.target).
 */
public abstract class TripleFrameBinding extends ViewDataBinding {

    protected TripleFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
