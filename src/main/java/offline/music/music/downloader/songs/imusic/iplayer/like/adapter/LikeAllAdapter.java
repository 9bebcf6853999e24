package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.like.holder.LikeAllHolder;

/**
 * Lists Music rows through LikeAllHolder. Holders are built from HolderPlayMusicManagerBinding
 * rather than a layout id.
 */
public class LikeAllAdapter extends BaseQuickAdapter<Music, LikeAllHolder> {

    public LikeAllAdapter() {
        // Starts with no data; items are supplied later.
        super(null);
    }

    @Override
    protected LikeAllHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(LikeAllHolder helper, Music item) {
        bindHolder(helper, item);
    }

    protected LikeAllHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent must stay false because the RecyclerView attaches the row view itself.
        return new LikeAllHolder(HolderPlayMusicManagerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindHolder(LikeAllHolder holder, Music item) {
        holder.bind(item);
    }

}
