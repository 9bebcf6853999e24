/*
 * Binds one search-history row: it shows the item's text and registers the close button as a
 * clickable child, so the owning adapter's child-click handling receives taps on it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.holder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchRecordItemBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.TextItem;

public class SearchHistoryHolder extends BaseQuickHolder<TextItem, SearchRecordItemBaseBinding> {
    public SearchHistoryHolder(SearchRecordItemBaseBinding view) {
        super(view);
    }

    @Override
    public void bindData(TextItem data) {
        super.bindData(data);
        binding.text.setText(data.text);
        // Registering the child click again on each bind targets the same view id, so rebinding a
        // recycled row keeps exactly one registration for that id.
        addOnClickListener(binding.closeButton.getId());
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        return super.setAdapter(adapter);
    }
}
