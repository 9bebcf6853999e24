/*
 * Lists StreamQuality choices, one StreamQualityHolder per item built from
 * ItemStreamQualityBinding. The currently chosen quality is kept in a field that callers read and
 * write.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemStreamQualityBinding;
import offline.music.music.downloader.songs.imusic.iplayer.like.holder.StreamQualityHolder;

public class StreamQualityAdapter extends BaseQuickAdapter<StreamQuality, StreamQualityHolder> {

    /**
     * Starts at STANDARD until a caller sets it. It is kept apart from the list, so a value that
     * is set need not be one of the items.
     */
    private StreamQuality quality = StreamQuality.STANDARD;

    @Override
    protected StreamQualityHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(StreamQualityHolder helper, StreamQuality item) {
        bindHolder(helper, item);
    }

    public StreamQualityAdapter(List<StreamQuality> data) {
        super(data);
    }

    protected StreamQualityHolder createHolder(ViewGroup parent, int viewType) {
        return new StreamQualityHolder(ItemStreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindHolder(StreamQualityHolder holder, StreamQuality item) {
        holder.bindData(item);
    }

    /**
     * Only stores the value; callers call notifyDataSetChanged themselves so the rows redraw.
     */
    public void setQuality(StreamQuality quality) {
        this.quality = quality;
    }

    public StreamQuality getQuality() {
        return quality;
    }
}
