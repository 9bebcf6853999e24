/*
 * Hosts the app's four main tabs (home, search, library and me) in a ViewPager and keeps the
 * toolbar in step with the selected tab. The host activity receives every page change and is told
 * when this fragment is hidden or shown, and a toggle event carrying the hidden flag is posted on
 * the event bus. Tab fragments already held by the child fragment manager are reused before new
 * ones are made. The search tab has its own search interface, so the toolbar and search bar are
 * hidden while it is selected.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.base.event.EventBus;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.PageItem;
import offline.music.music.downloader.songs.imusic.iplayer.base.PageAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.MainFragmentBinding;
import offline.music.music.downloader.songs.imusic.iplayer.event.ToggleState;
import offline.music.music.downloader.songs.imusic.iplayer.event.Stub;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.search.fragment.SearchFragment;

public class MainFragment extends BaseFragment<MainFragmentBinding> implements View.OnClickListener {
    private MainActivity mainActivity;
    private PageAdapter pagerAdapter;

    /**
     * Stores the launching intent in the arguments under FRAGMENT_INTENT so it survives fragment
     * recreation.
     */
    public static MainFragment newInstance(Intent intent) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putParcelable("FRAGMENT_INTENT", intent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity: a missing activity throws here, and any other activity
        // type fails the cast with a ClassCastException.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            throw new RuntimeException("MainFragment only added to MainActivity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews() {
        setupTabs();
        binding.searchToolbarLayout.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again and the player reports a refresh is due, a Stub event
        // is posted before the panel and toggle state are updated.
        if (!hidden && PlayerUtils.shouldRefresh()) {
            EventBus.getInstance().post(new Stub());
        }
        mainActivity.setPanelExpanded(hidden);
        EventBus.getInstance().post(new ToggleState(hidden));
    }

    private void setupTabs() {
        ArrayList<PageItem> pageItemList = new ArrayList<>();
        // Each tab first looks for an existing child fragment of its class and creates one only if
        // none is found; the order added fixes the indices at home 0, search 1, library 2, me 3.
        HomeFragment homeFragment = findChildFragment(HomeFragment.class);
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        pageItemList.add(new PageItem(getString(R.string.main_tab_home), homeFragment));
        SearchFragment searchFragment = findChildFragment(SearchFragment.class);
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
        }
        pageItemList.add(new PageItem(getString(R.string.main_tab_search), searchFragment));
        MyLibraryFragment myLibraryFragment = findChildFragment(MyLibraryFragment.class);
        if (myLibraryFragment == null) {
            myLibraryFragment = new MyLibraryFragment();
        }
        pageItemList.add(new PageItem(getString(R.string.main_tab_library), myLibraryFragment));
        MeFragment meFragment = findChildFragment(MeFragment.class);
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        pageItemList.add(new PageItem(getString(R.string.main_tab_me), meFragment));
        pagerAdapter = new PageAdapter(getChildFragmentManager(), pageItemList);
        binding.viewPager.setAdapter(pagerAdapter);
        // The activity listens for page changes, and an offscreen limit of 3 keeps all four pages
        // alive from any position, since from page 0 that covers pages 1 to 3.
        binding.viewPager.addOnPageChangeListener(mainActivity);
        binding.viewPager.setOffscreenPageLimit(3);
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        // Does nothing before the views are bound, so callers may call it early.
        if (binding == null || binding.viewPager == null) {
            return;
        }
        // Jumps without animation and only when the page differs, then always updates the toolbar,
        // so calling it for the current page still refreshes the title.
        if (binding.viewPager.getCurrentItem() != position) {
            binding.viewPager.setCurrentItem(position, false);
        }
        // Index 1 is the search tab added second in setupTabs; if the tab order changes, this
        // index must change with it.
        if (position == 1) {
            binding.toolbar.setVisibility(View.GONE);
            binding.toolbarTitle.setVisibility(View.GONE);
            binding.searchToolbarLayout.setVisibility(View.GONE);
        } else {
            binding.toolbar.setVisibility(View.VISIBLE);
            binding.toolbarTitle.setVisibility(View.VISIBLE);
            binding.searchToolbarLayout.setVisibility(View.VISIBLE);
        }
        binding.toolbarTitle.setText(pagerAdapter.getPageTitle(position));
    }

    public int getCurrentTab() {
        // Reports tab 0 while the views are not bound.
        if (binding == null || binding.viewPager == null) {
            return 0;
        }
        return binding.viewPager.getCurrentItem();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_toolbar_layout:
                // Tapping the search bar opens the search screen as a separate page with no
                // arguments, not the search tab.
                Navigator.navigateTo(getActivity(), SearchFragment.class, null);
                break;
        }
    }

}
