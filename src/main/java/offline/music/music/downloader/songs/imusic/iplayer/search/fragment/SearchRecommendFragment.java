/*
 * Shows a two-column grid of browse tiles, built from a HomeData event that the presenter turns
 * into SearchFilter rows. A tap is routed by the filter's mode: all, local or online each open a
 * different screen. Tapping the search bar, or receiving a SearchPlaceholder event, opens
 * SearchFragment. The presenter must be set before a HomeData event arrives, because
 * showRecommendations calls it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.android.business.analytics.EventLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchRecommendBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.event.HomeData;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchGenreContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SearchRecommendAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchPlaceholder;
import offline.music.music.downloader.songs.imusic.iplayer.search.bean.SearchFilter;
import offline.music.music.downloader.songs.imusic.iplayer.widget.SpaceItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchRecommendFragment extends BaseFragment<SearchRecommendBaseBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SearchGenreContract.SearchRecommendView {

    private SearchRecommendAdapter adapter;
    private SearchGenreContract.SearchRecommendPresenter presenter;
    /**
     * Backing list shared with the adapter; replaceData later refills it.
     */
    private List<SearchFilter> items = new ArrayList<>();

    @Override
    protected void initViews() {
        // Only the first initViews call configures the grid, so later calls add no second
        // decoration, adapter or listener.
        if (adapter == null) {
            binding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // The decoration gets the same span count as the grid (2) and 16 dp converted to
            // pixels, so its spacing matches the columns.
            binding.recycler.addItemDecoration(new SpaceItemDecoration(2, ScreenUtils.dpToPx(16.0F), true));
            adapter = new SearchRecommendAdapter(R.layout.search_recommend_item, items);
            binding.recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            binding.topEditBg.setOnClickListener(this);
        }
    }

    /**
     * MAIN thread mode makes the adapter update run on the UI thread, whatever thread posted the
     * HomeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeData data) {
        showRecommendations(data.getOnlineFirstTypes(), data.getGenresFirstType());
    }

    private void showRecommendations(List<OnlineFirstType> onlineFirstTypes, GenresFirstType genresFirstType) {
        // The presenter merges the online first types and the genres into one SearchFilter list,
        // which replaces all current tiles.
        adapter.replaceData(presenter.showGenres(onlineFirstTypes, genresFirstType));
    }

    @Override
    public void setPresenter(SearchGenreContract.SearchRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventLogger.logEvent(getActivity(), "搜索分类");
        SearchFilter filter = (SearchFilter) adapter.getData().get(position);
        // The modes are checked in the order all, local, online; a filter that matches none of
        // them does nothing.
        if (filter.isAllMode()) {
            Navigator.openOnlineSecond(getActivity(), filter.getFirstType());
        } else if (filter.isLocalMode()) {
            OnlineSecondType secondType = filter.getSecondType();
            // A second type with exactly one playlist opens that playlist directly, with the
            // second type's image as its cover; with two or more it opens the expanded list; with
            // zero nothing happens.
            if (secondType.getPlayListData().size() == 1) {
                // The cast requires the second type's playlist entries to be PlayListData.
                PlayListData playListData = (PlayListData) secondType.getPlayListData().get(0);
                playListData.setDisPlayCover(secondType.getImg());
                Navigator.openPlayList(getActivity(), playListData);
            } else if (secondType.getPlayListData().size() > 1) {
                Navigator.openOnlineSecondExpand(binding.getRoot().getContext(), secondType);
            }
        } else if (filter.isOnlineMode()) {
            Navigator.openGenresExpand(getActivity(), filter.getGenres());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_recommend_top_edit_bg) {
            Navigator.navigateTo(getActivity(), SearchFragment.class, null);
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread, unlike the MAIN
     * handler above.
     */
    @Subscribe
    public void onEvent(SearchPlaceholder placeholder) {
        Navigator.navigateTo(getActivity(), SearchFragment.class, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_recommend;
    }
}
