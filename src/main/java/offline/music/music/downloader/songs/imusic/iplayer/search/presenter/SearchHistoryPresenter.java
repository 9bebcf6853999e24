/*
 * Adapts a SearchHistory store for the search record view. It lists the saved keywords as TextItem
 * rows and forwards save, remove and clear calls to the store unchanged.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.TextItem;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchRecommendContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.SearchHistory;

/**
 *
 * 搜索管理展示
 *
 */
public class SearchHistoryPresenter implements SearchRecommendContract.SearchRecordPresenter {

    private SearchHistory repository;
    private SearchRecommendContract.SearchRecordView view;

    public SearchHistoryPresenter(SearchHistory repository, SearchRecommendContract.SearchRecordView view) {
        this.repository = repository;
        this.view = view;
        // The presenter registers itself with the view on construction; it holds no subscriptions,
        // so start and stop do nothing.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {}

    @Override
    public void stop() {
    }

    /**
     *  获取近期的搜索历史
     */
    @Override
    public List<MultiItemEntity> getRecommendItems() {
        List<MultiItemEntity> list = new ArrayList<>();
        // Wraps each stored keyword in a TextItem, in the order getHistory returns them; an empty
        // history yields an empty list.
        for (String keyword : repository.getHistory()) {
            list.add(new TextItem(keyword));
        }
        return list;
    }

    /**
     * 保存近期的搜素
     */
    @Override
    public void saveKeyword(String keyword) {
        // Passed straight to the store, with no check here for empty or repeated keywords.
        repository.addHistory(keyword);
    }

    /**
     * 清空近期搜索
     *
     */
    @Override
    public void clearRecommend() {
        // Empties the stored history; the next getRecommendItems call returns an empty list if the
        // store reports no keywords.
        repository.clearHistory();
    }

    @Override
    public void removeKeyword(String keyword) {
        // Removes a single keyword, delegated to the store as given.
        repository.removeHistory(keyword);
    }
}
