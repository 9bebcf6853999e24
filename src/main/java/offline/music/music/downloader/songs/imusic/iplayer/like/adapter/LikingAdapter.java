/*
 * Shows Music items with LikingMusicHolder rows inflated from LikingBinding. The layout id given
 * to the constructor goes to the base adapter, but holders come from the binding.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.LikingBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.like.holder.LikingMusicHolder;

public class LikingAdapter extends BaseQuickAdapter<Music, LikingMusicHolder> {

    public LikingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected LikingMusicHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(LikingMusicHolder helper, Music item) {
        bindHolder(helper, item);
    }

    protected LikingMusicHolder createHolder(ViewGroup parent, int viewType) {
        return new LikingMusicHolder(LikingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindHolder(LikingMusicHolder holder, Music item) {
        holder.bindData(item);
    }

    public boolean removeMusic(Music item) {
        // Returns true only when the list exists, the item is non-null and present, and the
        // removal succeeds. It changes only the data list and notifies nothing, so the caller must
        // refresh the view.
        return mData != null && item != null && mData.contains(item) && mData.remove(item);
    }
}
