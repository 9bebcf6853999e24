/*
 * Shows a mixed list of search record rows by mapping each item type to its own holder class and
 * letting that holder bind the item. Default holder creation is overridden so every view holder
 * comes from createHolder as a BaseQuickHolder. convert then casts the helper and passes the item
 * to that holder's bindData, so all row-specific binding lives in the holders.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemKeywordParentBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchRecordItemBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TitleItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.YoutubeImportBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.YoutubeImportHolder;
import offline.music.music.downloader.songs.imusic.iplayer.search.holder.HotWordHolder;
import offline.music.music.downloader.songs.imusic.iplayer.search.holder.SearchHistoryHolder;
import offline.music.music.downloader.songs.imusic.iplayer.search.holder.SearchItemHolder;

public class SearchRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public SearchRecordAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
    }

    /**
     * Type 0 gives a SearchItemHolder over a title layout, 1 a HotWordHolder that also receives
     * this adapter, and -3 a YoutubeImportHolder. Any other value, for example 2, falls through to
     * SearchHistoryHolder. Each layout is inflated with attach false because the RecyclerView adds
     * the view itself.
     */
    public BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SearchItemHolder(TitleItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false)
                );
            case 1:
                return new HotWordHolder(ItemKeywordParentBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false)
                        , this);
            case -3:
                return new YoutubeImportHolder(
                        YoutubeImportBaseBinding.inflate(
                                LayoutInflater.from(parent.getContext()),
                                parent,
                                false)
                );
            default:
                return new SearchHistoryHolder(SearchRecordItemBaseBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false)
                );
        }
    }

    protected void bindHolder(BaseQuickHolder holder, MultiItemEntity item) {
        holder.bindData(item);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast holds for holders built by createHolder, which onCreateDefViewHolder uses for
        // every view type. A holder of another class reaching convert would throw
        // ClassCastException.
        bindHolder((BaseQuickHolder) helper, item);
    }
}
