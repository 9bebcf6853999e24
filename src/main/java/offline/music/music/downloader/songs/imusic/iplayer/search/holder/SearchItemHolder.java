/*
 * Binds a title row for a FlaggedItem: the title shows the item's count, and the image is visible
 * only when the item is not enabled. The image is registered as a clickable child, so the owning
 * adapter's child-click handling receives taps on it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TitleItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.FlaggedItem;

public class SearchItemHolder extends BaseQuickHolder<FlaggedItem, TitleItemBinding> {

    public SearchItemHolder(TitleItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(FlaggedItem data) {
        super.bindData(data);
        binding.title.setText(data.count);
        // Enabled items hide the image; disabled ones show it.
        binding.image.setVisibility(data.enabled ? View.GONE : View.VISIBLE);
        // The click is registered whether or not the image is visible, but a GONE view receives no
        // touches.
        addOnClickListener(binding.image.getId());
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        return super.setAdapter(adapter);
    }
}
