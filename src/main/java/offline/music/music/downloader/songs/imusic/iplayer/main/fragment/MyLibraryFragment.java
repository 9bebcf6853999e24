/*
 * Shows the user's play lists in a recycler view under a collapsible header of shortcut buttons,
 * and turns taps into navigation, play list creation or deletion, YouTube import, and play or
 * pause. The presenter loads the lists. showPlayLists strips the fixed leading entries, keeps the
 * recent-play list for the header button, appends a footer and hands the result to the shared
 * adapter. Reloads go through bindPlayService. They are triggered by event-bus events,
 * PlayStateObserver updates and play list creation. A reload that arrives while the fragment is
 * hidden is deferred through pendingRefresh until it is resumed or becomes visible again. Player
 * callbacks only redraw the adapter's playing indicator.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.android.business.analytics.EventLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseDialog;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentMyLibraryBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.ILocalPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.ExpandableHeader;
import offline.music.music.downloader.songs.imusic.iplayer.data.ItemTypeEntity;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.AddPlaylistDialog;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.event.PlayListHolder2;
import offline.music.music.downloader.songs.imusic.iplayer.event.Spacer;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayStateObserver;
import offline.music.music.downloader.songs.imusic.iplayer.util.youtube.YoutubeImportManager;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListPresenter2;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.PlayListAdapter;

public class MyLibraryFragment extends BasePlayerFragment<FragmentMyLibraryBinding>
    implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Observer, PlayListContract.View {

    private PlayListPresenter2 presenter;
    private View headerView;
    private PlayListAdapter playListAdapter;
    /**
     * Set when a database change arrives while the fragment is not resumed or not visible. Every
     * bindPlayService clears it, so at most one deferred reload happens.
     */
    private boolean pendingRefresh = false;
    private View downloadButton;
    private View headerArrow;
    private View headerContent;
    /**
     * Header state that only toggleHeaderArrow changes. Expanded pairs with an arrow rotation of 0
     * and collapsed with -90.
     */
    private boolean headerCollapsed = false;
    /**
     * Taken out of the loaded list before its leading entries are dropped. It stays null until the
     * first non-empty showPlayLists, so the recent-play header button passes null until then.
     */
    private IPlayList recentPlayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because bindPlayService, which initViews calls, needs it, and setPresenter
        // ignores any presenter handed in.
        presenter = new PlayListPresenter2(this);
    }

    @Override
    protected void initViews() {
        // Every update from PlayStateObserver reloads the lists through update(). The registration
        // is undone in onDestroy.
        PlayStateObserver.getInstance().addObserver(this);
        initViews2();
        // After initViews2, which sets the download button that DOWN_ENABLE changes update.
        PrefsHelper.getPrefs().registerOnSharedPreferenceChangeListener(this);
        // First load of the play lists. The results arrive later in showPlayLists.
        bindPlayService();
    }

    /**
     * Hook passed to the presenter's load and checked by the NEW_MUSIC_ADDED handler. It is false
     * here and overridden by the offline variant.
     */
    protected boolean isOfflineOnly() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_library;
    }

    @Override
    public void setPresenter(PlayListContract.Presenter presenter) {
    }

    @Override
    public void showPlayLists(List<MultiItemEntity> items) {
        // A null or empty result leaves the adapter showing its previous data. The list passed in
        // is modified in place before the adapter takes it.
        if (items != null && items.size() > 0) {
            // Drop the fixed leading entries; the recent play list is kept for the header button
            removeHeaderEntries(items);
            // Add the footer item
            items.add(new ItemTypeEntity(-5));

            // replaceData swaps in the trimmed list. expandAll then opens every expandable group
            // so its child play lists appear as rows.
            playListAdapter.replaceData(items);
            playListAdapter.expandAll();
        }
    }

    /**
     * Relies on the list starting with fixed entries whose count depends on the download switch.
     * When downloads are enabled there are three, with the recent-play list third. Otherwise there
     * are two, with it second. Example with downloads enabled: [a, b, recent, X, Y] keeps recent
     * and leaves [X, Y]. The list must hold at least that many items, and the entry at that index
     * must be an IPlayList.
     */
    private void removeHeaderEntries(@NonNull List<MultiItemEntity> items) {
        if (PlayerUtils.isDownloadEnabled()) {
            recentPlayList = (IPlayList) items.get(2);
            // Each remove(0) shifts the rest down, so repeated calls drop the first, second and
            // third entries in turn.
            items.remove(0);
            items.remove(0);
            items.remove(0);
        } else {
            recentPlayList = (IPlayList) items.get(1);
            items.remove(0);
            items.remove(0);
        }
    }

    @Override
    public void onPlayListCreated(PlayList playList) {
        // After a successful create the name is shown, the lists are reloaded so the new one
        // appears, and the new list is opened.
        Toast.makeText(getAppContext(), playList.getDisPlayName(), Toast.LENGTH_SHORT).show();
        bindPlayService();
        Navigator.openPlayList(getActivity(), playList);
    }

    @Override
    public void onPlayListExists(String name) {
        Toast.makeText(getAppContext(), getString(R.string.play_list_already_existed, name), Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the reload deferred by onEvent(DbChangedSubscriber) while the fragment was not
        // resumed.
        if (pendingRefresh) bindPlayService();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers pager pages that stay resumed but hidden. A deferred reload runs once the page
        // becomes visible.
        if (isVisibleToUser) {
            if (pendingRefresh) bindPlayService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down in the reverse of initViews: stops the presenter, drops the play state
        // observer and the preference listener.
        presenter.stop();
        PlayStateObserver.getInstance().deleteObserver(this);
        PrefsHelper.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Subscribe
    public void onEvent(DbChangedSubscriber subscriber) {
        String event = subscriber.getEventName();
        // Events without a name are ignored, so they never set pendingRefresh.
        if (TextUtils.isEmpty(event)) return;

        switch (event) {
            case "RECENT_PLAY_ADD_EVENT":
                if (playListAdapter != null) {
                    // The adapter updates its own recent-play row, so no full reload is needed.
                    playListAdapter.resetRecentPlayList();
                }
                break;
            case "MUSIC_FAVORITE_EVENT":
            case "RECENT_PLAY_UPDATE_EVENT":
                if (playListAdapter != null && playListAdapter.getData().size() > 0) {
                    // Payload 1 asks for a partial rebind of every row, such as favourite or
                    // recent markers, instead of a reload. It is skipped while the adapter has no
                    // data.
                    playListAdapter.notifyItemRangeChanged(0, playListAdapter.getItemCount(), 1);
                }
                break;
            default:
                // Reload now if visible, otherwise on the next resume
                if (isResumed() && getUserVisibleHint()) {
                    bindPlayService();
                } else {
                    pendingRefresh = true;
                }
                break;
        }
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Only the offline variant reacts to new local music, by refreshing the local list in the
        // adapter. All other strings are ignored.
        if (isOfflineOnly() && TextUtils.equals(event, "NEW_MUSIC_ADDED")) {
            playListAdapter.refreshLocalPlayList();
        }
    }

    @Subscribe
    public void onEvent(PlayListHolder2 holder) {
        if (playListAdapter != null) {
            // Updates one play list in the adapter in place, without reloading everything.
            playListAdapter.updatePlayList(holder.playList);
        }
    }

    private void initViews2() {
        // The header is inflated on every call and the adapter is created only once per fragment
        // instance; each new recycler gets that adapter with this header. The listeners and cached
        // views below refer to this latest header.
        headerView = View.inflate(getActivity(), R.layout.play_list_header, null);
        if (playListAdapter == null) {
            playListAdapter = new PlayListAdapter();
            playListAdapter.setOnItemClickListener(this);
            playListAdapter.setOnItemChildClickListener(this);
        }
        // Clearing first keeps the reused adapter from holding an old header beside the newly
        // inflated one.
        playListAdapter.removeAllHeaderView();
        playListAdapter.addHeaderView(headerView);
        binding.recyclerView.setAdapter(playListAdapter);
        // A fresh layout manager is set for each recycler view the adapter is attached to.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        headerView.findViewById(R.id.play_list_dl).setOnClickListener(this);
        headerView.findViewById(R.id.play_list_local).setOnClickListener(this);
        headerView.findViewById(R.id.play_list_recentplay).setOnClickListener(this);
        headerView.findViewById(R.id.play_list_header_controller).setOnClickListener(this);
        downloadButton = headerView.findViewById(R.id.play_list_dl);
        // Initial visibility from the download switch. onSharedPreferenceChanged keeps it in sync
        // afterwards.
        downloadButton.setVisibility(PlayerUtils.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        headerArrow = headerView.findViewById(R.id.iv_arrow);
        headerContent = headerView.findViewById(R.id.play_list_header_content);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the download switch matters here. It updates the button cached by the latest
        // initViews2, which runs before the listener is registered.
        if ("DOWN_ENABLE".equals(key)) {
            downloadButton.setVisibility(PlayerUtils.isDownloadEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks the presenter to reload, offline-only when the hook says so, and clears any deferred
     * reload. The results come back through showPlayLists.
     */
    public void bindPlayService() {
        presenter.loadPlayLists(isOfflineOnly());
        pendingRefresh = false;
    }

    @Override
    protected void onPlayServiceReady() {
        // Syncs the playing indicator as soon as the service is available.
        onMusicChanged(playService.getCurrentMusic());
    }

    @Override
    public void onMusicChanged(Music music) {
        // playService is null until the service is ready, so early callbacks are ignored.
        if (playService != null && playListAdapter != null) {
            playListAdapter.refreshPlayingPosition();
        }
    }

    @Override
    public void onPlayStarted() {
        if (playListAdapter != null) {
            playListAdapter.refreshPlayingPosition();
        }
    }

    @Override
    public void onPlayPaused() {
        if (playListAdapter != null) {
            playListAdapter.refreshPlayingPosition();
        }
    }

    @Override
    public void onPlaylistChanged() {
        if (playListAdapter != null) {
            // The queue changed, so every row is redrawn without reloading.
            playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayServiceDisconnected() {
        super.onPlayServiceDisconnected();
        // Redraws the playing indicator once the service is gone.
        refreshAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Ignores positions past the end of the adapter's data, and null items.
        if (playListAdapter.getData().size() > i) {
            MultiItemEntity data = (MultiItemEntity) playListAdapter.getItem(i);
            if (data == null) return;

            // -4: local music entry, -1: add play list entry
            if (data.getItemType() == -4) {
                Navigator.navigateTo(
                    getActivity(),
                    CommonTitleFragment.class,
                    CommonTitleFragment.newArguments(LocalMusicFragment.class, R.string.play_list_local_music)
                );
            } else if (data.getItemType() == -1) {
                showCreatePlayListDialog();
            } else if (data instanceof ILocalPlayList) {
                ILocalPlayList localPlayList = (ILocalPlayList) data;
                // The download-type local list opens the same download page as the header's
                // download button and is logged the same way. Every other local list opens as a
                // play list.
                if (localPlayList.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
                    EventLogger.logEvent(getAppContext(), "\u4eceoffline\u9875\u8fdb\u5165\u4e0b\u8f7d\u4e2d\u5fc3\u7684\u6b21\u6570");
                    Navigator.openLikedMusic(getActivity(), null, false);
                } else {
                    Navigator.openPlayList(getActivity(), localPlayList);
                }
            } else if (data instanceof IOnlinePlayList) {
                IOnlinePlayList onlinePlayList = (IOnlinePlayList) data;
                Navigator.openPlayList(getActivity(), onlinePlayList);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // data may be null or of another type. Each branch checks its type, except the play
        // button, which falls back to null.
        MultiItemEntity data = (MultiItemEntity) playListAdapter.getItem(i);
        switch (view.getId()) {
            case R.id.add_playlist_btn:
                showCreatePlayListDialog();
                break;
            case R.id.iv_play_list_menu:
                if (data instanceof PlayList) {
                    showPlayListMenu((PlayList) data, view);
                } else if (data instanceof OnlinePlayList) {
                    showOnlinePlayListMenu((OnlinePlayList) data, view);
                }
                break;
            case R.id.playlist_sort_btn:
                if (data instanceof ExpandableHeader) {
                    ExpandableHeader header = (ExpandableHeader) data;
                    FragmentActivity activity = getActivity();
                    Navigator.navigateTo(
                        activity,
                        PlayListManagerFragment.class,
                        PlayListManagerFragment.newArguments(header.index == R.string.play_list_custom_title)
                    );
                }
                break;
            case R.id.library_youtube_import:
                // YouTube import starts with an account permission request. The outcome comes back
                // through onRequestPermissionsResult to MyLibraryPermissions.
                MyLibraryPermissions.requestAccountPermission(this);
                break;
            case R.id.iv_play:
                if (data instanceof IPlayList) {
                    playPlayList((IPlayList) data);
                } else {
                    // null selects the default local list. playPlayList maps it to
                    // "LOCAL_PLAY_LIST_ID".
                    playPlayList((IPlayList) null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, together with this fragment, so the import manager
        // can pick up its own requests.
        YoutubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MyLibraryPermissions.onAccountPermissionResult(this, requestCode, grantResults);
    }

    public void startPermissionCheck() {
        // Starts only when no import is running, so repeated taps don't start a second import. The
        // flags are set before startImport.
        if (!YoutubeImportManager.getInstance().isImporting()) {
            YoutubeImportManager.getInstance().setImporting(true);
            YoutubeImportManager.getInstance().setAuthorizing(false);
            YoutubeImportManager.getInstance().startImport(this);
        }
    }

    public void requestPermissionThenRun() {
        // Shows an explanation dialog whose action asks for the account permission again.
        PermissionHelper.showDialogWithAction(
            getActivity(),
            R.string.permission_dialog_account,
            new Runnable() {
                @Override
                public void run() {
                    MyLibraryPermissions.requestAccountPermission(MyLibraryFragment.this);
                }
            }
        );
    }

    public void showPermissionDialog() {
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_account);
    }

    @Subscribe
    public void onEvent(Spacer spacer) {
        // A Spacer event always reloads, even when the fragment is hidden.
        bindPlayService();
    }

    public void showCreatePlayListDialog() {
        // Only show the dialog while the activity is alive
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Guarded above, so no dialog is shown for a missing or finishing activity.
            new AddPlaylistDialog(getActivity())
                .setCallback(
                    new BaseDialog.ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            String text = String.valueOf(result);
                            // Blank or whitespace-only names are rejected with a toast. Any other
                            // name goes to the presenter, which answers through onPlayListCreated
                            // or onPlayListExists.
                            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                                Toast.makeText(getAppContext(), R.string.play_list_name_null, Toast.LENGTH_SHORT)
                                    .show();
                                return;
                            }
                            presenter.addPlayList(text);
                        }
                    }
                )
                .setCancelable(true)
                .show(getActivity());
        }
    }

    private void showPlayListMenu(final PlayList playList, View v) {
        if (playList == null) return;

        // The popup is anchored to the tapped menu icon.
        PopupMenu pop = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = pop.getMenu();

        menu
            .add(MenuAction.ADD_PLAY_LIST.titleId)
            .setIcon(MenuAction.ADD_PLAY_LIST.iconId)
            .setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Opens the play list picker with this list's songs, to add them to
                        // another list.
                        Navigator.navigateTo(
                            getActivity(),
                            PlayListSelectFragment.class,
                            PlayListSelectFragment.newArguments((ArrayList) playList.getMusics())
                        );
                        // Returning false leaves the click unconsumed by this listener.
                        return false;
                    }
                }
            );

        menu
            .add(MenuAction.ADD_SONG.titleId)
            .setIcon(MenuAction.ADD_SONG.iconId)
            .setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Opens song selection for this list, found by its id.
                        Navigator.navigateTo(
                            getActivity(),
                            SelectPlayListFragment.class,
                            SelectPlayListFragment.createArguments(playList.getPlayListId())
                        );
                        return false;
                    }
                }
            );

        // Only custom play lists offer delete. Other local types get just the two add actions.
        if (playList.getLocalPlayListType() == LocalPlayListType.CUSTOM) {
            menu
                .add(MenuAction.DELETE.titleId)
                .setIcon(MenuAction.DELETE.iconId)
                .setOnMenuItemClickListener(
                    new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            FragmentActivity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.play_list_delete_title)
                                    .setMessage(R.string.play_list_delete_content)
                                    .setNegativeButton(
                                        R.string.common_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }
                                    )
                                    .setPositiveButton(
                                        R.string.common_delete,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Deletes on the io scheduler and delivers the
                                                // result on the main thread to a
                                                // DbChangedSubscriber. Confirmation is required
                                                // first through the dialog.
                                                MusicLibrary
                                                    .deletePlayLists(new PlayList[] { playList })
                                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new DbChangedSubscriber());
                                            }
                                        }
                                    )
                                    .show();
                            }
                            return false;
                        }
                    }
                );
        }
        pop.show();
    }

    private void showOnlinePlayListMenu(final OnlinePlayList onlinePlayList, View v) {
        // Online lists get a single action: delete, with the same confirmation and threading as
        // local custom lists.
        if (onlinePlayList == null) return;

        PopupMenu pop = PopupMenuHelper.createPopupMenu(getActivity(), v);
        Menu menu = pop.getMenu();

        menu
            .add(MenuAction.DELETE.titleId)
            .setIcon(MenuAction.DELETE.iconId)
            .setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        FragmentActivity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.play_list_delete_title)
                                .setMessage(R.string.play_list_delete_content)
                                .setNegativeButton(
                                    R.string.common_cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }
                                )
                                .setPositiveButton(
                                    R.string.common_delete,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Same io-then-main pipeline as the local delete, but
                                            // removing the online play list record.
                                            MusicLibrary
                                                .deleteOnlinePlayLists(new OnlinePlayList[] { onlinePlayList })
                                                .subscribeOn(rx.schedulers.Schedulers.io())
                                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(new DbChangedSubscriber());
                                        }
                                    }
                                )
                                .show();
                        }
                        return false;
                    }
                }
            );
        pop.show();
    }

    public void playPlayList(IPlayList playList) {
        // Does nothing until the play service is bound.
        if (playService == null) return;

        // A null list stands for the local music list, under the id "LOCAL_PLAY_LIST_ID".
        String playListId = (playList != null) ? playList.getPlayingListId() : "LOCAL_PLAY_LIST_ID";

        // Acts as a toggle for the list already playing: the same id while playing pauses, and
        // while paused resumes. A different list starts from index 0. Example: tapping play on the
        // current, playing list pauses it, and tapping again resumes it.
        if (TextUtils.equals(PlayerUtils.getCurrentPlayListId(), playListId)) {
            if (PlayerManager.getInstance().isPlaying()) {
                stopPlayback();
            } else {
                playService.resume();
            }
        } else {
            playService.play(PlayListSourceFactory.create(playList), null, 0);
        }
    }

    private void refreshAdapter() {
        if (playListAdapter != null) playListAdapter.refreshPlayingPosition();
    }

    private void stopPlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The instanceof check already rules out null. Any update from the play state observable
        // reloads the lists.
        if (o != null && o instanceof PlayStateObserver) {
            bindPlayService();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_list_local:
                Navigator.navigateTo(
                    getActivity(),
                    CommonTitleFragment.class,
                    CommonTitleFragment.newArguments(LocalMusicFragment.class, R.string.play_list_local_music)
                );
                break;
            case R.id.play_list_dl:
                EventLogger.logEvent(getAppContext(), "\u4eceoffline\u9875\u8fdb\u5165\u4e0b\u8f7d\u4e2d\u5fc3\u7684\u6b21\u6570");
                Navigator.openLikedMusic(getActivity(), null, false);
                break;
            case R.id.play_list_recentplay:
                // recentPlayList is still null if the lists have not loaded yet.
                Navigator.openPlayList(getActivity(), recentPlayList);
                Toast.makeText(getContext(), "RecentPlay", Toast.LENGTH_SHORT).show();
                break;
            case R.id.play_list_header_controller:
                toggleHeaderArrow();
                break;
        }
    }

    private void toggleHeaderArrow() {
        // The current rotation lets a toggle return early when the arrow already sits at the
        // target angle, which leaves headerCollapsed unchanged.
        float rotation = headerArrow.getRotation();
        if (headerCollapsed) {
            if (rotation == 0) return;

            headerCollapsed = false;
            // 400 ms animation, but the content is shown at once rather than after the animation
            // ends.
            headerArrow.animate().rotation(0).setDuration(400L).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            headerContent.setVisibility(View.VISIBLE);
        } else {
            if (rotation == -90) return;

            headerCollapsed = true;
            headerArrow.animate()
                .rotation(-90)
                .setDuration(400L)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
            // The content is hidden immediately while the arrow turns to -90.
            headerContent.setVisibility(View.GONE);
        }
    }
}
