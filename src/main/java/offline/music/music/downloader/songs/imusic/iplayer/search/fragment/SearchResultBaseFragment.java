/*
 * Shared base for the search result tabs. It builds the adapter once through the subclass's
 * bindPlayService and wires up load-more, item clicks, child clicks and the retry image. Search
 * events are split by source: a SearchRequest reaches only non-YouTube fragments and a SearchQuery
 * only YouTube ones, and each becomes a startSearch call. Subclasses supply the adapter, the
 * search and the retry.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.analytics.EventLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SearchResultBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchQuery;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchRequest;

import org.greenrobot.eventbus.Subscribe;

public abstract class SearchResultBaseFragment
        extends BasePlayerFragment<SearchResultBaseBinding>
        implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected BaseQuickAdapter adapter;
    /**
     * Read from the "KEY_IS_YOUTUBE" argument in initViews; stays false when there are no
     * arguments.
     */
    protected boolean isYoutube;
    protected String keyword;
    /**
     * Inflated and added as a list header only for the non-YouTube source.
     */
    protected View headerView;

    @Override
    protected void onPlayServiceReady() {

    }

    @Override
    protected void initViews() {
        // The arguments are read before bindPlayService, because subclasses pick their adapter
        // from isYoutube.
        Bundle args = getArguments();
        if (args != null) {
            isYoutube = args.getBoolean("KEY_IS_YOUTUBE");
        }
        // Only the first call builds the adapter, so listeners and the header are not added twice.
        if (adapter == null) {
            adapter = bindPlayService();
            // The adapter is bound to the RecyclerView before the load-more calls that follow.
            adapter.bindToRecyclerView(binding.searchMusicResultRecycler);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setLoadMoreView(new LoadMoreView());
            adapter.setOnLoadMoreListener(this, binding.searchMusicResultRecycler);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            adapter.setEnableLoadMore(true);
            binding.noNetworkLayout.noNetworkImg.setOnClickListener(this);
            binding.searchMusicResultRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.searchMusicResultRecycler.setAdapter(adapter);

            if (!isYoutube) {
                headerView = View.inflate(getActivity(), R.layout.search_header_sound_cloud, null);
                adapter.addHeaderView(headerView);
            }
        }
    }

    @Subscribe
    public void onSearch(SearchRequest request) {
        // A SearchRequest's isLoadMore value is passed as startSearch's isNew argument; YouTube
        // fragments ignore this event.
        if (!isYoutube) {
            EventLogger.logEvent(getActivity(), "搜索SC");
            startSearch(request.isLoadMore(), request.getQuery());
        }
    }

    @Subscribe
    public void onSearch(SearchQuery query) {
        // Mirror of the handler above: only YouTube fragments act on a SearchQuery.
        if (isYoutube) {
            EventLogger.logEvent(getActivity(), "搜索YT");
            startSearch(query.isLoadMore(), query.getQuery());
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-network image is the retry path, handed to the subclass's retryLoad.
        if (v.getId() == R.id.no_network_img) {
            retryLoad();
        }
    }

    /**
     * Returns the list adapter; called once from initViews, after isYoutube is set.
     */
    protected abstract BaseQuickAdapter bindPlayService();

    /**
     * Runs a search for the query; isNew tells the subclass whether to start a fresh result list.
     */
    protected abstract void startSearch(boolean isNew, String query);

    protected abstract void retryLoad();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_base;
    }
}
