/*
 * Hosts the library tabs in a ViewPager: a my-library tab plus a second tab that is the offline
 * page when PlayerUtils reports offline is available, or the local music page otherwise. Existing
 * child fragments are reused from the child fragment manager, so a recreated fragment does not
 * build duplicates. While in the fallback, the first PlayStateObserver notification rebuilds the
 * tabs once and keeps the selected tab. A Marker event switches to the second tab, and becoming
 * visible logs an analytics event.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.view.View;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.PageItem;
import offline.music.music.downloader.songs.imusic.iplayer.base.StatePageAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.TabPagerBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.event.Marker;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;

import com.android.business.analytics.EventLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 媒体库页，包括“我的音乐库”和“离线”两个标签
 */
public class LibraryFragment extends BaseFragment<TabPagerBindingBase> implements
        Observer {

    /**
     * True while the second tab shows the local music page instead of the offline page; update
     * clears it after its one rebuild.
     */
    private boolean isOfflineFallback = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }


    /**
     * Can run more than once because update calls it again; the repeated addObserver adds nothing,
     * since java.util.Observable ignores an observer it already holds.
     */
    @Override
    protected void initViews() {
        ArrayList<PageItem> pages = new ArrayList<>();

        MyLibraryFragment child1 = findChildFragment(MyLibraryFragment.class);
        pages.add(new PageItem(getString(R.string.main_library_tab_my_library),
                child1 == null ? new MyLibraryFragment() : child1));
        if (PlayerUtils.isOfflineAvailable()) {
            OfflineFragment child2 = findChildFragment(OfflineFragment.class);
            pages.add(new PageItem(getString(R.string.main_library_tab_offline),
                    child2 == null ? new OfflineFragment() : child2));
        } else {
            // 以本地音乐页代替离线页，收到状态更新后重建标签页
            isOfflineFallback = true;
            LocalMusicFragment child3 = findChildFragment(LocalMusicFragment.class);
            pages.add(new PageItem(getString(R.string.main_library_tab_offline),
                    child3 == null ? new LocalMusicFragment() : child3));
        }

        StatePageAdapter pageAdapter = new StatePageAdapter(getChildFragmentManager(), pages);
        binding.viewPager.setAdapter(pageAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);

        PlayStateObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayStateObserver.getInstance().deleteObserver(this);
    }

    /**
     * Index 1 is the second tab, whichever page it currently holds; delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Marker marker) {
        binding.viewPager.setCurrentItem(1);
    }

    @Override
    protected View getRootView() {
        return binding.title;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventLogger.logEvent(getAppContext(), "进入offline页的次数");
        }
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    /**
     * Saving and restoring the current item keeps the user on the same tab across the rebuild. The
     * flag is cleared after initViews, which may set it again, so the rebuild happens only once
     * even if offline is still unavailable.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o != null && o instanceof PlayStateObserver) {
            if (isAdded() && isOfflineFallback) {
                int currentItem = binding.viewPager.getCurrentItem();
                initViews();
                binding.viewPager.setCurrentItem(currentItem);
                isOfflineFallback = false;
            }
        }
    }
}
