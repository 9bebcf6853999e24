/*
 * Base for play-list rows that carries an int type, fixed at construction, which subclasses read
 * to decide which buttons and images to show.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;

public class BasePlayListHolder<D extends MultiItemEntity, V extends ViewDataBinding> extends BaseQuickHolder<D, V> {

    protected int type;

    public BasePlayListHolder(V binding, int type) {
        super(binding);
        this.type = type;
    }
}
