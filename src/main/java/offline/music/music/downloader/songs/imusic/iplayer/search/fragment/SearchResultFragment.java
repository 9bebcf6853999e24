/*
 * Builds a two-tab pager of search results for one source: a tracks tab and a playlists tab. A
 * child fragment already found is reused and one is created only when none exists; each tab
 * fragment is then paired with a presenter built from the source's searcher. The presenters are
 * constructed with their fragment and are not kept here.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.os.Bundle;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TabPagerBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SearchPagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.YouTubeMusicSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.YouTubePlaylistSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.SoundCloudMusicSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.SoundCloudPlaylistSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.search.bean.SearchTab;
import offline.music.music.downloader.songs.imusic.iplayer.search.presenter.MusicSearchPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.search.presenter.PlayListSearchPresenter;

public class SearchResultFragment extends BaseFragment<TabPagerBaseBinding> {

    private ArrayList<SearchTab> tabs;
    /**
     * Read from the "KEY_IS_YOUTUBE" argument; it picks both the searchers and the flag passed to
     * the child fragments.
     */
    protected boolean isYoutube;

    public static SearchResultFragment newInstance(boolean isYoutube) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_YOUTUBE", isYoutube);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            isYoutube = getArguments().getBoolean("KEY_IS_YOUTUBE");
        }
        // The tabs are built only once, on the first initViews call.
        if (tabs == null) {
            tabs = new ArrayList<>();
            // A child fragment that findChildFragment returns is reused, and a new one is created
            // only when it returns null.
            SearchMusicResultFragment musicFragment = findChildFragment(SearchMusicResultFragment.class);
            if (musicFragment == null) {
                musicFragment = SearchMusicResultFragment.newInstance(isYoutube);
            }
            if (isYoutube) {
                // A new presenter is built on every first setup, even for a reused fragment,
                // wrapping a searcher that matches the source.
                new MusicSearchPresenter(new YouTubeMusicSearcher(), musicFragment);
            } else {
                new MusicSearchPresenter(new SoundCloudMusicSearcher(), musicFragment);
            }

            SearchPlayListResultFragment playListFragment = findChildFragment(SearchPlayListResultFragment.class);
            if (playListFragment == null) {
                playListFragment = SearchPlayListResultFragment.newInstance(isYoutube);
            }
            if (isYoutube) {
                new PlayListSearchPresenter(new YouTubePlaylistSearcher(), playListFragment);
            } else {
                new PlayListSearchPresenter(new SoundCloudPlaylistSearcher(), playListFragment);
            }

            // Tab order is tracks first, then playlists, and the pager shows them in this order.
            tabs.add(new SearchTab(getString(R.string.play_list_tab_local), musicFragment));
            tabs.add(new SearchTab(getString(R.string.play_list), playListFragment));
            // The child fragment manager is used because the tab fragments are children of this
            // fragment.
            SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), tabs);
            binding.viewPager.setAdapter(pagerAdapter);
            // The tab strip is linked only after the pager has its adapter, so it can read the
            // tabs.
            binding.tabLayout.setViewPager(binding.viewPager);
        }
    }
}
