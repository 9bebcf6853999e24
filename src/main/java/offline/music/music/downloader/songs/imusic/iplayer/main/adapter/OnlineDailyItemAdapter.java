/*
 * Shows up to five daily Music items in rows built from DailyItemBinding. Every bind hands the
 * holder the whole mData list rather than the row's own item, so DailyItemHolder sees all items.
 * The PlayListSource set through setMusicLoader is only stored and returned by getPlayListSource;
 * binding does not read it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DailyItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.DailyItemHolder;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;

public class OnlineDailyItemAdapter extends BaseQuickAdapter<Music, DailyItemHolder> {

    private PlayListSource callback;

    public OnlineDailyItemAdapter(List<Music> data) {
        super(data);
    }

    @Override
    protected DailyItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void convert(DailyItemHolder dailyItemHolder, Music item) {
        bindDailyMusic(dailyItemHolder, item);
    }

    @Override
    public void onBindViewHolder(DailyItemHolder holder, int position) {
        bindDailyItemAt(holder, position);
    }

    protected DailyItemHolder createItemHolder(ViewGroup parent, int viewType) {
        DailyItemBinding binding = DailyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DailyItemHolder(binding);
    }

    /**
     * The base bind runs first and reaches convert, which also passes mData to the holder. As a
     * result, bindData(mData) runs once during the base call and again after it.
     */
    public void bindDailyItemAt(DailyItemHolder holder, int positionStart) {
        super.onBindViewHolder(holder, positionStart);

        holder.bindData(mData);
    }

    protected void bindDailyMusic(DailyItemHolder holder, Music item) {
        holder.bindData(mData);
    }

    // at most five daily items are shown
    @Override
    public int getItemCount() {
        // Example: ten items give 5, three items give 3, and a null list gives 0.
        if (mData != null) {
            return mData.size() < 5 ? mData.size() : 5;
        }
        return 0;
    }

    public void setMusicLoader(PlayListSource callback) {
        this.callback = callback;
    }

    public PlayListSource getPlayListSource() {
        return callback;
    }
}
