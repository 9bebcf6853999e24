/*
 * Shows the online discovery home as one RecyclerView whose sections are nested adapters, and
 * drives playback, favorites, downloads and menus from taps inside them. initViews creates the
 * HomePresenter, registers with the PlayStateObserver singleton, builds the list and asks the
 * presenter to load; the presenter answers through showHome or showError. Player callbacks and
 * observer updates all end in adapter refreshes, so play icons follow the player. Taps are
 * dispatched by the type of the nested adapter that raised them, and each playback action here
 * does nothing while playService is null.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.base.event.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.EmptyListBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.event.Token;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.CustomPlayListLoader;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.HomeContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.HomePresenter;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineArtistAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineCommonItemAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineDailyItemAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineMusicAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.RecommendationItemAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TextFormatter;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;
import offline.music.music.downloader.songs.imusic.iplayer.widget.FloatLikeView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 在线发现页
 */
public class HomeFragment extends BasePlayerFragment<EmptyListBindingBase> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Observer, HomeContract.View2 {

    /**
     * The fragment's own HomePresenter; the delegate passed to setPresenter is discarded, and
     * onEvent and onDestroy tolerate this being null.
     */
    private HomeContract.Presenter presenter;
    /**
     * Top-level adapter holding the home sections; null until initRecyclerView runs, which is why
     * every refresh path checks it.
     */
    private OnlineMusicAdapter adapter;
    /**
     * Checked and cleared in setUserVisibleHint, so a pending full refresh runs at most once per
     * time it is set.
     */
    private boolean needsRefresh = false;
    /**
     * Song from the last like-button tap, stored by requestDownloadPermission; startLikeDownload
     * hands it to LikeDownloadEngine, so it is still null if no like button has been tapped.
     */
    private Music pendingMusic;
    /**
     * Floating like button owned by MainActivity, hidden when the list scrolls down.
     */
    private FloatLikeView likeView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Order matters: the presenter must exist and the adapter must be bound before loadHome,
     * because the presenter's reply lands in showHome, which writes into the adapter. The cast
     * requires the host activity to be MainActivity. The observer added here is removed in
     * onDestroy.
     */
    @Override
    protected void initViews() {
        presenter = new HomePresenter(getAppContext(), this);
        binding.emptyLayout.setOnClickListener(this);
        likeView = ((MainActivity) getActivity()).getLikeView();
        PlayStateObserver.getInstance().addObserver(this);

        initRecyclerView();
        loadHome();
    }


    @Override
    public void setPresenter(HomeContract.Presenter delegate) {
        // presenter 已在 initViews 中创建
    }

    /**
     * Starts the like download for the song remembered in pendingMusic.
     */
    public void startLikeDownload() {
        LikeDownloadEngine.getInstance().start(getActivity(), pendingMusic);
    }

    /**
     * Shows the storage rationale with a Runnable that repeats the storage request through
     * HomePermissions.
     */
    public void showStoragePermissionRationale() {
        PermissionHelper.showDialogWithAction(getActivity(),
                R.string.permission_dialog_storage_content, new Runnable() {
                    @Override
                    public void run() {
                        HomePermissions.requestStoragePermission(HomeFragment.this);
                    }
                });
    }

    public void showStoragePermissionDenied() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    /**
     * Hands the request code and grant results to HomePermissions for the storage request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomePermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Success path of loadHome: swaps in the whole section list, hides the spinner and posts a
     * Token on the app event bus.
     */
    @Override
    public void showHome(List<MultiItemEntity> data) {
        adapter.replaceData(data);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        EventBus.getInstance().post(new Token());
    }

    /**
     * Failure path of loadHome: the msg argument is not displayed; the empty layout appears with
     * fixed text whose replace part is highlighted in the primary color, and tapping that layout
     * retries through onClick.
     */
    @Override
    public void showError(String msg) {
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        String msgTotal = getString(R.string.play_list_online_empty);
        String msgReplace = getString(R.string.play_list_online_empty_replace);
        binding.tvEmpty.setText(TextFormatter.highlightText(msgTotal, msgReplace, ScreenUtils
                .dpToPx(14.0F), ContextCompat.getColor(getAppContext(), R.color.colorPrimary), 34));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.empty_layout) {
            loadHome();
        }
    }

    /**
     * Any PlayStateObserver notification rebinds every row, whatever arg holds.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o != null && o instanceof PlayStateObserver) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebinds only the row at adapter position 2, passing payload 1 so RecyclerView can do a
     * partial bind instead of a full one.
     */
    @Override
    public void onTick() {
        if (adapter != null) {
            adapter.notifyItemChanged(2, 1);
        }
    }

    /**
     * The refresh is posted to the root view's queue instead of running inside the visibility
     * callback, and is skipped when the fragment is detached so no view work is queued for it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (needsRefresh) {
            needsRefresh = false;
            if (!isDetached()) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Once the player service connects, the adapter redraws its playing indicators.
     */
    @Override
    protected void onPlayServiceReady() {
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    /**
     * Unregisters from the singleton observer so it stops holding this fragment, then stops the
     * presenter's work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayStateObserver.getInstance().deleteObserver(this);
        if (presenter != null) {
            presenter.stop();
        }
    }

    /**
     * Only rows of the daily-songs adapter react to a plain tap. A playable song starts the whole
     * daily list at the tapped position with no list source; otherwise the same list and position
     * open a web page.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof OnlineDailyItemAdapter) {
            if (playService == null) {
                return;
            }
            OnlineDailyItemAdapter dailyAdapter = (OnlineDailyItemAdapter) adapter;
            Music targetMusic = dailyAdapter.getData().get(position);
            if (MusicLibrary.canPlayMusic(targetMusic)) {
                playService.play(null, dailyAdapter.getData(), position);
                EventBus.getInstance().post(new LoaderToken());
            } else {
                Navigator.openWebWithMusic(getActivity(), position,
                        dailyAdapter.getData());
            }
        }
    }

    /**
     * Routes child-view taps by the nested adapter's type: playlist cards, recommendations and
     * artists all go to onPlayListClick, while daily-song rows handle their like, favorite, menu
     * and play buttons here.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof OnlineCommonItemAdapter) {
            OnlineSecondType onlineSecondType = ((OnlineCommonItemAdapter) adapter).getData()
                    .get(position);
            // A common-item card plays the first entry of its playlist data, cast to PlayListData,
            // with its own custom flag; recommendations and artists always pass false.
            onPlayListClick(view, (PlayListData) onlineSecondType.getPlayListData().get(0),
                    onlineSecondType.isCustom());
        } else if (adapter instanceof RecommendationItemAdapter) {
            PlayListData playListData = (PlayListData) ((RecommendationItemAdapter) adapter).getData().get
                    (position);
            onPlayListClick(view, playListData, false);
        } else if (adapter instanceof OnlineArtistAdapter) {
            OnlineArtist onlineArtist = ((OnlineArtistAdapter) adapter).getData().get(position);
            onPlayListClick(view, onlineArtist, false);
        } else if (adapter instanceof OnlineDailyItemAdapter) {
            OnlineDailyItemAdapter dailyAdapter = (OnlineDailyItemAdapter) adapter;
            if (view.getId() == R.id.ib_like) {
                // Only records the song and asks for storage access; the download itself starts
                // through startLikeDownload.
                requestDownloadPermission(dailyAdapter.getData().get(position));
            } if (view.getId() == R.id.iv_favorite) {
                Music music = dailyAdapter.getData().get(position);
                // Toggles the song's membership in the favorites playlist, then broadcasts the
                // change through MusicLibrary.
                if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
                    PlaylistDaoProxy.getInstance().removeMusic(music);
                } else {
                    PlaylistDaoProxy.getInstance().addMusic(music);
                }
                MusicLibrary.notifyFavoriteChanged(music);
            } else if (view.getId() == R.id.ib_menu) {
                showMusicMenu(view, dailyAdapter.getData().get(position));
            } else if (view.getId() == R.id.iv_play) {
                if (playService == null) {
                    return;
                }
                if (view.isSelected()) { //选中状态，表示播放中
                    // 暂停播放
                    pausePlayback();
                } else {
                    // The same-list test compares the player's current list id with that of the
                    // first song in this section, and an empty section compares against null.
                    // Example: the player is on list A and this section's songs belong to list B,
                    // so the tapped song starts list B at its position.
                    String listId = PlayerUtils.getPlayingListId();
                    List<Music> listIds = dailyAdapter.getData();
                    if (TextUtils.equals(listId, listIds.size() > 0 ? listIds.get(0)
                            .getPlayingListId() : null)) {
                        // 当前播放的就是该列表
                        if (PlayerManager.getInstance().isPlaying()) {
                            // 播放中-点击暂停按钮时
                            pausePlayback();
                        } else {
                            playService.resume();
                        }
                    } else {
                        // 播放其他列表时，改为播放目标歌曲。
                        playService.play(dailyAdapter.getPlayListSource(), dailyAdapter.getData(),
                                position);
                        refreshOnlineList();
                    }
                }
            }
        }
    }

    /**
     * Each player callback below runs the base version first, then redraws the playing indicators.
     */
    @Override
    public void onMusicChanged(Music music) {
        super.onMusicChanged(music);
        refreshOnlineList();
    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        refreshOnlineList();
    }

    @Override
    public void onPlayPaused() {
        super.onPlayPaused();
        refreshOnlineList();
    }

    @Override
    public void onPlayerStopped() {
        super.onPlayerStopped();
        refreshOnlineList();
    }

    /**
     * Ignored once detached or before the presenter exists; the two banner-timer names start or
     * stop the presenter's periodic refresh, and any other string is ignored.
     */
    @Override
    @Subscribe
    public void onEvent(String eventName) {
        if (!isAdded() || presenter == null) {
            return;
        }

        if (eventName == null) {
            return;
        }

        switch (eventName) {
            case "START_ONLINE_BANNER_TIMER":
                presenter.startRefresh();
                break;
            case "STOP_ONLINE_BANNER_TIMER":
                presenter.stopRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Only a database event named MUSIC_FAVORITE_EVENT is acted on, and it redraws just the daily
     * songs.
     */
    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.equals(event.getEventName(), "MUSIC_FAVORITE_EVENT")) {
            adapter.refreshDailySongs();
        }
    }

    /**
     * Builds the per-song popup: play next is added only for songs MusicLibrary says can be
     * played, while add-to-playlist and share are always present. Each listener returns false,
     * leaving the click unconsumed.
     */
    private void showMusicMenu(View v, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();
        if (MusicLibrary.canPlayMusic(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId).setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if (playService != null) {
                                playService.playNext(music);
                            }
                            return false;
                        }
                    });
        }
        menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        Navigator.navigateTo(getActivity(), PlayListSelectFragment.class,
                                PlayListSelectFragment.newArgumentsForMusic(music));
                        return false;
                    }
                });
        menu.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        ShareHelper.shareText(getActivity(), getString(R.string.app_share_content,
                                "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                        return false;
                    }
                });
        popupMenu.show();
    }

    /**
     * The song is stored before the request because the permission result arrives later and
     * startLikeDownload reads it from the field.
     */
    private void requestDownloadPermission(Music music) {
        this.pendingMusic = music;
        HomePermissions.requestStoragePermission(this);
    }

    /**
     * The adapter starts with no data and showHome fills it later; this fragment is both its item
     * and child-click listener.
     */
    private void initRecyclerView() {
        adapter = new OnlineMusicAdapter(null);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // 列表向下滚动时收起悬浮的喜欢按钮
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy greater than zero means a downward scroll; this listener never shows the
                // button again.
                if (dy > 0 && likeView != null && !likeView.isHidden()) {
                    likeView.hide();
                }
            }
        });
    }

    /**
     * Starts a load and puts up the spinner, which showHome or showError later hides; also the
     * retry action from the empty layout.
     */
    private void loadHome() {
        presenter.loadHome();
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Toggles playback for a whole playlist from its card button: a selected button pauses;
     * otherwise the current list resumes or pauses depending on the player, and any other list
     * restarts from index 0 with a source built by CustomPlayListLoader when isCustom, else by
     * PlayListSourceFactory. A null playList does nothing.
     */
    public void onPlayListClick(View arg0,
                                IOnlinePlayList playList, boolean isCustom) {
        if (playService == null) {
            return;
        }
        if (arg0.isSelected()) { //选中状态，表示播放中
            // 暂停播放
            pausePlayback();
        } else {
            String listId = PlayerUtils.getPlayingListId();

            if (playList != null) {
                if (TextUtils.equals(listId, playList.getPlayingListId())) {
                    // 当前播放的就是该列表
                    if (PlayerManager.getInstance().isPlaying()) {
                        // 播放中-点击暂停按钮时
                        pausePlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    // 播放其他列表时，重新播放该列表
                    playService.play(isCustom ? new CustomPlayListLoader(playList)
                            : PlayListSourceFactory.create(playList), null, 0);
                }
            }
        }
    }

    /**
     * Null-guarded pause shared by every pause path in this class.
     */
    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    /**
     * Redraws playing indicators; called from every player-state callback and after switching to
     * another list.
     */
    private void refreshOnlineList() {
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }
}
