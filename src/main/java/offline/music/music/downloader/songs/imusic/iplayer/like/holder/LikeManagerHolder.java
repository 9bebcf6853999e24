package offline.music.music.downloader.songs.imusic.iplayer.like.holder;

import android.databinding.ViewDataBinding;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

/**
 * Row of a batch manager list: one downloadable item with its selection.
 */
public abstract class LikeManagerHolder<D extends Downloadable, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    public LikeManagerHolder(V binding) {
        super(binding);
    }
}
