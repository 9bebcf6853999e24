/*
 * Shows Music items in a list. BaseQuickAdapter calls onCreateDefViewHolder to make each row and
 * convert to fill it. Both forward to createHolder and bindHolder, so a subclass can change
 * inflation or binding in one place, while the holder does the actual view work.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.MusicSelectHolder;

/**
 * Lists Music rows through MusicSelectHolder. Holders are built from HolderPlayMusicManagerBinding
 * rather than a layout id.
 */
public class LikeAllAdapter extends BaseQuickAdapter<Music, MusicSelectHolder> {

    /**
     * Starts with no data; rows appear once the caller supplies a list through the base adapter.
     */
    public LikeAllAdapter() {
        super(null);
    }

    @Override
    protected MusicSelectHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(MusicSelectHolder helper, Music item) {
        bindHolder(helper, item);
    }

    protected MusicSelectHolder createHolder(ViewGroup parent, int viewType) {
        return new MusicSelectHolder(HolderPlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindHolder(MusicSelectHolder holder, Music item) {
        holder.bindData(item);
    }

}
