/*
 * Abstract binding that exposes one view, a LockerViewPager. The constructor stores it as given
 * after passing the root and the local field count to ViewDataBinding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.widget.LockerViewPager;

public abstract class LockerPagerBinding extends ViewDataBinding {

    public final LockerViewPager viewPager;

    protected LockerPagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                 LockerViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
