/*
 * Common base for manager lists whose items are Downloadable and whose holders are
 * LikeManagerHolder; it adds nothing beyond these type bounds.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.like.holder.LikeManagerHolder;

public abstract class LikeManagerAdapter<T extends Downloadable, K extends LikeManagerHolder> extends BaseQuickAdapter<T, K> {


    LikeManagerAdapter(List<T> data) {
        super(data);
    }

}
