/*
 * Shows a list of music under a hidden header and reacts to taps: a row tap plays playable music
 * or opens a web page, while child buttons start a like download, open a popup menu or toggle
 * favorite state. A like first records the chosen music, then goes through
 * SearchTopSongsPermissions, which calls back bindPlayService once write-storage permission is
 * held. The list redraws on MusicHolder events, on refreshData and on each PlayStateObserver
 * notification, the observer being added in initViews and removed in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.RecyclerBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.event.LoaderToken;
import offline.music.music.downloader.songs.imusic.iplayer.event.MusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.PlayListSelectFragment;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchHistoryContract.SearchContractPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchHistoryContract.SearchContractView;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SearchTopSongsAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.model.SearchPlaceholder;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShareHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;

import com.android.base.event.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class SearchTopSongsFragment extends BasePlayerFragment<RecyclerBaseBinding>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Observer
        , SearchContractView {

    /**
     * List handed to the adapter at creation and later passed to the play service as the play list
     * when a row is tapped.
     */
    private List<Music> songs = new ArrayList<>();

    private SearchTopSongsAdapter adapter;
    private SearchContractPresenter presenter;
    private View headerView;
    private TextView headerTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_top_songs;
    }

    @Override
    protected void initViews() {
        // setPresenter must have run before initViews, since presenter is used here without a null
        // check.
        presenter.start();

        adapter = new SearchTopSongsAdapter(R.layout.search_top_songs_item, songs);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // The header is inflated without a parent, added to the adapter and then hidden; its row
        // shifts adapter positions, which onItemChildClick accounts for.
        headerView = View.inflate(getActivity(), R.layout.search_top_song_header, null);
        headerTitle = headerView.findViewById(R.id.search_top_songs_header_title);
        adapter.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        // Paired with deleteObserver in onDestroy, so update is only called while the fragment is
        // alive.
        PlayStateObserver.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        PlayStateObserver.getInstance().deleteObserver(this);
    }

    @Override
    public void setPresenter(SearchContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data list, not adapter rows, so it is passed to getItem as is.
        Music music = this.adapter.getItem(position);

        switch (view.getId()) {
            case R.id.iv_like:
                selectAndRequestPlay(music);
                break;
            case R.id.iv_menu:
                showPopupMenu(view, music);
                break;
            case R.id.iv_favorite:
                // Playlist membership decides whether the music is removed or added;
                // toggleFavorite is then called in both cases.
                if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
                    PlaylistDaoProxy.getInstance().removeMusic(music);
                } else {
                    PlaylistDaoProxy.getInstance().addMusic(music);
                }

                MusicLibrary.toggleFavorite(music);
                // Converts the data position to an adapter row by adding the header count; with
                // one header, data item 0 redraws row 1.
                this.adapter.notifyItemChanged(position + this.adapter.getHeaderLayoutCount());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns on a position past the end of the data, e.g. position 5 with 5 items plays
        // nothing.
        if (this.adapter.getData().size() <= position) {
            return;
        }

        // Playable music replaces the play service's list with songs starting at this position and
        // posts a LoaderToken; other music opens the web view for the adapter data at the same
        // position.
        if (MusicLibrary.canPlayMusic(this.adapter.getData().get(position))) {
            playService.setPlayListAt(songs, position);
            EventBus.getInstance().post(new LoaderToken());
        } else {
            Navigator.openWebWithMusic(getActivity(), position, this.adapter.getData());
        }
    }

    @Subscribe
    public void onEvent(MusicHolder event) {
        // Skips the refresh when initViews has not yet created the adapter.
        if (adapter == null) return;

        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Music chosen for a like, held across the asynchronous permission request so bindPlayService
     * can read it later; nothing in this class clears it after use.
     */
    private Music selectedMusic;

    private void selectAndRequestPlay(final Music music) {
        selectedMusic = music;
        SearchTopSongsPermissions.request(this);
    }

    /**
     * Called by SearchTopSongsPermissions once write-storage permission is held; does nothing if
     * no music was chosen, otherwise starts the like download engine for that music.
     */
    public void bindPlayService() {
        if (selectedMusic == null) return;

        LikeDownloadEngine.getInstance().start(getActivity(), selectedMusic);
    }

    @Override
    protected void onPlayServiceReady() {

    }

    public void requestStoragePermission() {
        // The dialog's action runs the permission check again, which either calls bindPlayService
        // at once or asks the system anew.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                SearchTopSongsPermissions.request(SearchTopSongsFragment.this);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result is passed on; SearchTopSongsPermissions only acts on request code 15.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SearchTopSongsPermissions.handleResult(this, requestCode, grantResults);
    }

    /**
     * Used when permission was denied and no rationale should be offered; unlike
     * requestStoragePermission, this dialog has no retry action.
     */
    public void showStorageRationale() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    public void showPopupMenu(View v, final Music music) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = popupMenu.getMenu();

        // Play next is offered only for music the library reports as playable, while
        // add-to-playlist and share are always listed.
        if (MusicLibrary.canPlayMusic(music)) {
            menu.add(MenuAction.PLAY_NEXT.titleId).setIcon(MenuAction.PLAY_NEXT.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            playService.playNext(music);
                            return false;
                        }
                    });
        }

        menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        openPlayListSelect(music);
                        return false;
                    }
                });

        menu.add(MenuAction.SHARE.titleId).setIcon(MenuAction.SHARE.iconId)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        ShareHelper.share(getActivity(),
                                getString(R.string.app_share_content,
                                        "https://app.appsflyer.com/YOUR_APP_ID?pid=inappshare"));
                        return false;
                    }
                });

        popupMenu.show();
    }

    public void openPlayListSelect(final Music music) {
        Navigator.navigateTo(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newArgumentsForMusic(music));
    }

    @Subscribe
    public void onEvent(SearchPlaceholder searchPlaceholder) {
        // A SearchPlaceholder event opens the full search screen with no arguments.
        Navigator.navigateTo(getActivity(), SearchFragment.class, null);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Redraws the whole list for PlayStateObserver notifications and ignores any other
        // Observable.
        if (o != null && o instanceof PlayStateObserver) {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }
}
