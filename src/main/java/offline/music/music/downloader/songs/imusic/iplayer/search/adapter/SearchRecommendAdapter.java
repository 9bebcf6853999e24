/*
 * Binds SearchFilter items into recommendation cells: the item's source type is used as the cell's
 * background resource, and its mode picks which title is shown.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.search.bean.SearchFilter;

public class SearchRecommendAdapter extends BaseQuickAdapter<SearchFilter, BaseViewHolder> {
    public SearchRecommendAdapter(int layoutResId, @Nullable List<SearchFilter> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFilter item) {
        convertRecommend(helper, item);
    }

    /**
     * Modes are tested in the order all, local, online, and the first match sets the text. When
     * none is true the text view is left as it was, which on a recycled cell is the previous
     * item's text.
     */
    protected void convertRecommend(BaseViewHolder helper, SearchFilter item) {
        helper.getView(R.id.search_recommend_item_bg).setBackgroundResource(item.getSourceType());
        if (item.isAllMode()) {
            helper.setText(R.id.search_recommend_item_txt, item.getFirstType().getTitle());
        } else if (item.isLocalMode()) {
            helper.setText(R.id.search_recommend_item_txt, item.getSecondType().getTitle());
        } else if (item.isOnlineMode()) {
            helper.setText(R.id.search_recommend_item_txt, item.getGenres().getName());
        }
    }
}
