/*
 * Lists StreamQuality options in LikeQualityViewHolder rows and remembers which option is
 * selected. onCreateDefViewHolder routes creation through createHolder, so each row is a holder
 * built from the data-bound layout. convert casts back to that type and lets the holder bind
 * itself. The holder reads getSelectedQuality to set its checkbox, so a new selection shows on a
 * row only when that row is bound again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemStreamQualityBinding;
import offline.music.music.downloader.songs.imusic.iplayer.settings.holder.LikeQualityViewHolder;

public class LikeQualityAdapter extends BaseQuickAdapter<StreamQuality, BaseViewHolder> {

    /**
     * Starts at STANDARD until setSelectedQuality is called.
     */
    private StreamQuality selectedQuality = StreamQuality.STANDARD;
    /**
     * Passed into every holder so that rows apply dark colors.
     */
    private boolean darkTheme;

    public LikeQualityAdapter(List<StreamQuality> list, boolean darkTheme) {
        super(list);
        this.darkTheme = darkTheme;
    }

    protected LikeQualityViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new LikeQualityViewHolder(ItemStreamQualityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), darkTheme);
    }

    @Override
    protected void convert(BaseViewHolder helper, StreamQuality item) {
        // The cast holds only because onCreateDefViewHolder always builds LikeQualityViewHolder
        // rows.
        convertQuality((LikeQualityViewHolder) helper, item);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected void convertQuality(LikeQualityViewHolder helper, StreamQuality item) {
        helper.bindData(item);
    }

    public void setSelectedQuality(StreamQuality selectedQuality) {
        // No redraw is triggered here; visible rows keep their old checkbox until they are
        // rebound.
        this.selectedQuality = selectedQuality;
    }

    public StreamQuality getSelectedQuality() {
        return selectedQuality;
    }
}
