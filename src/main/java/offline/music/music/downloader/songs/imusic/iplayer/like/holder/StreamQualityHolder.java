/*
 * Shows one stream quality choice per row, with its title and description, and ticks the row whose
 * item is the adapter's current quality. bindData reads the adapter that setAdapter stored, so
 * setAdapter must run before the first bind.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.holder;

import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemStreamQualityBinding;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.StreamQualityAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

/**
 * Row of the stream quality dialog. It is checked when its quality is the adapter's current one.
 */
public class StreamQualityHolder extends BaseQuickHolder<StreamQuality, ItemStreamQualityBinding> {

    private StreamQualityAdapter adapter;

    public StreamQualityHolder(ItemStreamQualityBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(StreamQuality item) {
        super.bindData(item);
        // Converts 16 dp to pixels on every bind and applies it to all four sides, so a recycled
        // row always gets the same padding.
        int padding = ScreenUtils.dpToPx(16.0F);
        binding.getRoot().setPadding(padding, padding, padding, padding);
        binding.titleText.setText(item.title);
        binding.descText.setText(item.des);
        // Compares by reference, so the adapter's quality must be the same instance as one of the
        // items; an equal copy leaves every row unticked.
        binding.selectCheckBox.setChecked(adapter.getQuality() == item);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        // The cast throws ClassCastException if this holder is given to any other adapter type.
        this.adapter = (StreamQualityAdapter) adapter;
        return super.setAdapter(adapter);
    }
}
