/*
 * Shows online song search results from one of two sources, chosen by the isYoutube argument, in a
 * paged list. startSearch hands the keyword to a SearchContract presenter, which calls back
 * showSongs, appendSongs and the loading, empty, error and load-more methods; the adapter's
 * load-more request asks the presenter for the next page. Tapping a row plays the song or opens
 * its YouTube page, and the row buttons like it, favorite it or open a menu. The list is redrawn
 * on the database-changed event and on PlayStateObserver notifications, for which the fragment
 * registers in initViews and unregisters in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.android.base.event.EventBus;
import com.android.business.analytics.EventLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.PlayListSelectFragment;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SoundCloudSearchAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.YoutubeSearchAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMusicResultFragment extends SearchResultBaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, Observer,
        SearchContract.SearchView {

    /**
     * Backing list handed to whichever adapter bindPlayService builds.
     */
    private List<Music> musicList = new ArrayList<>();

    /**
     * Set by setPresenter, which the presenter's constructor calls; startSearch and
     * onLoadMoreRequested use it, so a presenter must be attached before any search runs.
     */
    private SearchContract.SearchPresenter presenter;
    /**
     * Holds the row from the last like tap so the like can run after the storage permission check;
     * likePendingMusic reads it.
     */
    private Music pendingMusic;

    /**
     * KEY_IS_YOUTUBE is stored in the arguments; bindPlayService and startSearch branch on
     * isYoutube.
     */
    public static SearchMusicResultFragment newInstance(boolean isYoutube) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_YOUTUBE", isYoutube);
        SearchMusicResultFragment fragment = new SearchMusicResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registers with the singleton play-state observable; onDestroy removes it, otherwise the
        // singleton would keep referencing this fragment.
        PlayStateObserver.getInstance().addObserver(this);
    }

    @Override
    protected BaseQuickAdapter bindPlayService() {
        // Both adapters share the item layout and musicList; only the adapter class depends on the
        // source.
        if (isYoutube) {
            return new YoutubeSearchAdapter(R.layout.search_result_item, musicList);
        } else {
            return new SoundCloudSearchAdapter(R.layout.search_result_item, musicList);
        }

    }

    @Override
    public void startSearch(boolean isClear, String keyWord) {
        // Empty or null keywords are ignored and the current list stays as it is.
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }

        keyword = keyWord;
        // A new search empties the visible list first, so stale rows do not show while the first
        // page loads.
        if (isClear) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // isClear becomes the presenter's refresh flag: true loads a first page that replaces the
        // list, false loads a page that is appended.
        presenter.showResult(isClear, keyword);
        // Logs an analytics event named for the source searched.
        if (isYoutube) {
            EventLogger.logEvent(getAppContext(), "搜索YT");
        } else {
            EventLogger.logEvent(getAppContext(), "搜索SC");
        }
    }

    @Override
    protected void retryLoad() {
        // A retry repeats the last keyword as a fresh search that clears the list.
        startSearch(true, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page of the same keyword; the presenter answers with appendSongs and
        // loadMoreComplete, with loadMoreEnd on an empty page, or with loadMoreFailed on error.
        presenter.showResult(false, keyword);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until the play service is bound.
        if (playService != null) {
            hideKeyboard();
            Music music = (Music) this.adapter.getData().get(position);
            // Playable music goes to the play service and a LoaderToken is posted; anything else
            // opens the YouTube watch page, with the music's path as the v parameter.
            if (MusicLibrary.canPlayMusic(music)) {
                playService.playMusic(music);
                EventBus.getInstance().post(new LoaderToken());
            } else {
                Navigator.openUri(getActivity(), android.net.Uri.parse("https://m.youtube.com/watch?v=" + music.getPath()));
            }
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
        final Music music = (Music) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.search_result_item_like:
                // The like runs through the permission check helper, so the target row is stored
                // in pendingMusic first.
                pendingMusic = music;
                SearchMusicResultPermissions.likeWithPermissionCheck(this);
                break;
            case R.id.search_result_item_favorite:
                // Toggles the playlist store membership and the library favorite flag together,
                // then redraws the whole list so the icon updates.
                if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
                    PlaylistDaoProxy.getInstance().removeMusic(music);
                } else {
                    PlaylistDaoProxy.getInstance().addMusic(music);
                }
                MusicLibrary.toggleFavorite(music);
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.search_result_item_more:
                PopupMenu popup = PopupMenuHelper.createPopupMenu(getActivity(), view);
                Menu menu = popup.getMenu();
                // Play next is offered only for music the player can handle; add to playlist and
                // share are always offered.
                if (MusicLibrary.canPlayMusic(music)) {
                    menu.add(MenuAction.PLAY_NEXT.titleId).setIcon(MenuAction.PLAY_NEXT.iconId)
                            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    playService.playNext(music);
                                    // Returning false leaves the menu click unconsumed.
                                    return false;
                                }
                            });
                }
                menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                Navigator.navigateTo(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newArgumentsForMusic(music));
                                return false;
                            }
                        });

                menu.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId)
                        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Shares the app share text formatted with a fixed install link,
                                // not a link to this song.
                                ShareHelper.share(getActivity(), getString(R.string.app_share_content,
                                        "https://app.appsflyer.com/offline.music.music.downloader.songs.imusic.iplayer?pid=inappshare"));
                                return false;
                            }
                        });
                popup.show();
                break;
        }
    }


    public void likePendingMusic() {
        // Until a like tap has stored a row there is nothing to download.
        if (pendingMusic == null) {
            return;
        }
        LikeDownloadEngine.getInstance().start(getActivity(), pendingMusic);
    }

    public void requestStoragePermission() {
        // The dialog's action runs the like permission check again for the pending row.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                SearchMusicResultPermissions.likeWithPermissionCheck(SearchMusicResultFragment.this);
            }
        });
    }

    public void showStoragePermissionTip() {
        // Shows the storage permission explanation with no retry action.
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results to the permission helper after the base
        // class has handled them.
        SearchMusicResultPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void appendSongs(List<Music> songs) {
        // Adds a further page below the existing rows.
        adapter.addData(songs);
    }

    @Override
    public void showSongs(List<Music> songs) {
        // Replaces all rows with a first page.
        adapter.replaceData(songs);
    }

    @Override
    public void loadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(boolean show) {
        // The no-network layout also serves as the error view for failed first pages.
        binding.noNetworkLayout.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean loading) {
        binding.loadingLayout.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmpty(boolean empty) {
        binding.noSongsLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DbChangedSubscriber subscriber) {
        // Delivered on the main thread, so the adapter can be redrawn directly after database
        // changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayStateObserver.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores other observables and any notification that arrives before the adapter exists.
        if (o == null || !(o instanceof PlayStateObserver) || adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }
}
