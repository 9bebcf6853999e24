/*
 * Same wiring as the plain music list, but rows are LikeMusicManagerHolder built from
 * HolderPlayMusicManagerBinding. The class sits under LikeManagerAdapter, so it can be used
 * wherever a manager adapter is expected.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.like.holder.LikeMusicManagerHolder;

public class LikeMusicManagerAdapter extends LikeManagerAdapter<Music, LikeMusicManagerHolder> {

    public LikeMusicManagerAdapter() {
        super(null);
    }

    /**
     * Overridden so the base adapter builds holders from the binding, because the constructor
     * passes no layout id.
     */
    @Override
    protected LikeMusicManagerHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(LikeMusicManagerHolder helper, Music item) {
        bindHolder(helper, item);
    }

    protected LikeMusicManagerHolder createHolder(ViewGroup parent, int viewType) {
        return new LikeMusicManagerHolder(HolderPlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindHolder(LikeMusicManagerHolder holder, Music item) {
        holder.bindData(item);
    }

}
