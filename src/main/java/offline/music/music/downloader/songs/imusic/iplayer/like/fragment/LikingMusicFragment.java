/*
 * Shows a list of songs from LikeRepository.loadLikedList(false), lets the user start or toggle
 * their downloads through the LikeDownloadEngine singleton, and draws each download's progress
 * onto its visible row. Per-task engine callbacks go through findHolder to the row's
 * LikingMusicHolder. The engine's onCleared, onItemAdded and onItemRemoved callbacks and the
 * Downloader connection all end in onCleared, which debounces through the handler into
 * refreshList. Listeners are registered in onCreate and removed in onDestroy. A YouTube import
 * banner runs its account permission flow through LikingMusicPermissions and
 * onRequestPermissionsResult.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.business.subscriber.ListSubscriber;
import com.android.base.event.EventBus;
import com.android.base.log.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.file.downloader.DownloadTask;
import com.file.downloader.Downloader;
import com.file.downloader.DownloaderConnectListener;
import com.file.downloader.util.DownloadUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentLikingBinding;
import offline.music.music.downloader.songs.imusic.iplayer.event.MusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.event.Spacer;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.LikingAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.DownloadListener;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.DownloadQueue;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeEngineListener;
import offline.music.music.downloader.songs.imusic.iplayer.like.holder.LikingMusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeRepository;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.PlayListSelectFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dialog.PopupMenuHelper;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.types.MenuAction;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.youtube.YoutubeImportManager;

public class LikingMusicFragment extends BasePlayerFragment<FragmentLikingBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, LikeEngineListener, DownloadListener {

    /**
     * Holds the displayed Music list, and its data is the source for counts, position checks and
     * download-task lookups.
     */
    private LikingAdapter adapter;

    /**
     * Shared session from PlaylistDaoProxy, which deleteMusic clears after each delete.
     */
    private DaoSession daoSession;
    private LikeRepository musicLoader;

    /**
     * Main-thread handler whose only handled message, 1000, runs refreshList, and onCleared uses
     * it to batch refreshes.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                refreshList();
            }
        }
    };


    /**
     * Schedules a list refresh once the Downloader reports it is connected, so the rows rebind
     * after the connection.
     */
    private DownloaderConnectListener downloadListener = new DownloaderConnectListener() {
        @Override
        public void onConnected() {
            onCleared();
        }

        @Override
        public void onDisconnected() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liking;
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return ((FragmentLikingBinding) binding).toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        musicLoader = new LikeRepository();
        daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        ((DownloadQueue) LikeDownloadEngine.getInstance()).addListener(this);
        ((DownloadQueue) LikeDownloadEngine.getInstance()).addObserver(this);
        // Together with the two engine registrations above, this is undone in onDestroy. A missing
        // removal would leave the singletons holding this fragment after it is destroyed.
        Downloader.getInstance().addConnectListener(downloadListener);
    }

    @Override
    protected void initViews() {
        setupViews();
        loadLikedMusic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LikeDownloadEngine.getInstance().removeListener(this);
        LikeDownloadEngine.getInstance().removeObserver(this);
        Downloader.getInstance().removeConnectListener(downloadListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                downloadAll();
                break;
            case R.id.iv_manager:
                // Request code 1011 is matched in onFragmentResult.
                startForResult(LikeManagerFragment.newInstance(false), 1011);
                break;
            case R.id.youtube_import_layout:
                // Starts the import directly if the account permission is held, otherwise requests
                // it, and the answer comes back through onRequestPermissionsResult.
                LikingMusicPermissions.requestAccountPermission(this);
                break;
            case R.id.iv_close:
                // Persisting the dismissal keeps setupViews from showing the banner again on later
                // visits.
                PrefsHelper.putBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKING_CLOSE", true);
                hideImportBanner();
                break;
        }
    }

    private void setupViews() {
        ((FragmentLikingBinding) binding).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((FragmentLikingBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LikingAdapter(R.layout.holder_liking);
        adapter.bindToRecyclerView(((FragmentLikingBinding) binding).recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        ((FragmentLikingBinding) binding).tvCount.setText(getString(R.string.play_list_local_songs_count, 0));
        ((FragmentLikingBinding) binding).ivDownload.setOnClickListener(this);
        ((FragmentLikingBinding) binding).ivManager.setOnClickListener(this);
        ((FragmentLikingBinding) binding).ivDownload.setSelected(LikeDownloadEngine.getInstance().hasWork());

        // The banner appears only while the import has neither succeeded nor been dismissed. It
        // then takes bannerSpace's place, and the import manager is reset.
        if (!PrefsHelper.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false)
                && !PrefsHelper.getBoolean("PREFS_KEY_YOUTUBE_IMPORT_LIKING_CLOSE", false)) {
            ((FragmentLikingBinding) binding).youtubeImportLayout.getRoot().setVisibility(View.VISIBLE);
            ((FragmentLikingBinding) binding).youtubeImportLayout.getRoot().setOnClickListener(this);
            ((FragmentLikingBinding) binding).youtubeImportLayout.closeButton.setOnClickListener(this);
            ((FragmentLikingBinding) binding).bannerSpace.setVisibility(View.GONE);
            YoutubeImportManager.getInstance().reset();
        }
    }

    private void loadLikedMusic() {
        // Skips loading when detached, because the callback uses getString and the binding.
        if (!isAdded()) return;

        // Reads on the io scheduler and delivers on the main thread, where the adapter and views
        // may be touched.
        musicLoader.loadLikedList(false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        // An empty result clears the adapter data in place, hides the header bar
                        // and shows a count of 0.
                        if (musics.size() > 0) {
                            ((FragmentLikingBinding) binding).tvCount.setText(getString(R.string.play_list_local_songs_count, musics.size()));
                            adapter.replaceData(musics);
                            adapter.notifyDataSetChanged();
                            ((FragmentLikingBinding) binding).headerBar.setVisibility(View.VISIBLE);
                        } else {
                            ((FragmentLikingBinding) binding).headerBar.setVisibility(View.GONE);
                            ((FragmentLikingBinding) binding).tvCount.setText(getString(R.string.play_list_local_songs_count, 0));
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void deleteMusic(final Music music) {
        if (music == null) return;

        // The song is removed from playService right away, and the save and the list update follow
        // asynchronously.
        playService.removeMusic(music);
        musicLoader.save(music)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>() {
                    @Override
                    public void onNext(final Music music) {
                        super.onNext(music);
                        // Removes the saved song from the download engine.
                        LikeDownloadEngine.getInstance().remove(music);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after the save: it removes the row, clears the shared session, then
                        // sets the count from the new adapter size (5 rows become 4), and posts a
                        // MusicHolder event for other subscribers.
                        adapter.removeMusic(music);
                        daoSession.clear();
                        adapter.notifyDataSetChanged();
                        ((FragmentLikingBinding) binding).tvCount.setText(getString(R.string.play_list_local_songs_count, adapter.getData().size()));
                        EventBus.getInstance().post(new MusicHolder(music));
                    }
                });
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        // The position check ignores clicks on rows that are no longer in the data.
        if (position < this.adapter.getData().size()) {
            final Music music = (Music) this.adapter.getItem(position);
            int networkType = NetworkUtils.getNetworkType(getAppContext());
            // With the wifi-only setting on, network type 4 and no download running for this song,
            // the tap waits on the dialog. Confirming turns the setting off and then does the same
            // task call and rebind as below.
            if (PlayerUtils.isWifiDownloadOnly() && networkType == 4 && !LikeDownloadEngine.getInstance().isDownloading(music)) {
                DialogHelper.showWifiOnlyDialog(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsHelper.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                        LikeDownloadEngine.getInstance().cancelTask(music);
                        LikingMusicFragment.this.adapter.notifyItemChanged(position, 0);
                        ((FragmentLikingBinding) binding).ivDownload.setSelected(LikeDownloadEngine.getInstance().hasWork());
                    }
                });
                return;
            }
            // Type 0 only shows a no-network toast, and the task call below still happens.
            if (networkType == 0) {
                Toast.makeText(getAppContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
            }
            // Passes the song to cancelTask, rebinds only this row with payload 0, and syncs
            // ivDownload with whether the engine still has work.
            LikeDownloadEngine.getInstance().cancelTask(music);
            this.adapter.notifyItemChanged(position, 0);
            ((FragmentLikingBinding) binding).ivDownload.setSelected(LikeDownloadEngine.getInstance().hasWork());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Builds a popup with add-to-playlist and delete entries for the row's song, and both
        // handlers return false.
        if (position < this.adapter.getData().size()) {
            final Music music = (Music) adapter.getData().get(position);
            PopupMenu pop = PopupMenuHelper.createPopupMenu(getActivity(), view);
            Menu menu = pop.getMenu();
            menu.add(MenuAction.ADD_PLAY_LIST.titleId).setIcon(MenuAction.ADD_PLAY_LIST.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            Navigator.navigateTo(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newArgumentsForMusic(music));
                            return false;
                        }
                    });
            menu.add(MenuAction.DELETE.titleId).setIcon(MenuAction.DELETE.iconId)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            LikingMusicFragment.this.deleteMusic(music);
                            return false;
                        }
                    });
            pop.show();
        }
    }

    @Override
    public void onStart(DownloadTask task) {
        // Download callbacks reach only a row holder that is currently bound on screen, and
        // findHolder handles the rest.
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onStart(task);
        }
    }

    @Override
    public void onRetry(DownloadTask task, int retryTime, int delay) {

    }

    @Override
    public void onReady(DownloadTask task, String filePath, boolean isRangeSupport, int threadCount, int taskCount) {
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onReady(task, filePath, isRangeSupport, threadCount, taskCount);
        }
    }

    @Override
    public void onProgress(DownloadTask task, int finished, int total) {
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onProgress(task, finished, total);
        }
    }

    @Override
    public void onSpeedChanged(DownloadTask task, int speed, int progress) {
        // Speed updates are dropped unless the list is idle (scroll state 0), so rows are not
        // redrawn during a scroll.
        if (((FragmentLikingBinding) this.binding).recyclerView.getScrollState() != 0) {
            return;
        }
        LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onSpeedChanged(task, speed, progress);
        }
    }

    @Override
    public void onComplete(DownloadTask task) {
        // A visible holder supplies the song, and otherwise it is matched by download id among the
        // adapter data.
        Music music = null;
        final LikingMusicHolder holder = findHolder(task);
        if (holder != null) {
            holder.onComplete(task);
            music = holder.getMusic();
        } else {
            music = findMusicByDownloadId(task);
        }
        if (music == null) {
            return;
        }
        // A refresh is scheduled only when the adapter actually removed the finished song.
        if (adapter.removeMusic(music)) {
            onCleared();
        }
    }

    @Override
    public void onFailed(DownloadTask task, Throwable e) {

    }

    // Coalesces refresh requests into a single list update.
    @Override
    public void onCleared() {
        // Example: onItemAdded, onItemRemoved and onConnected arriving 30 ms apart each cancel the
        // pending message, so refreshList runs once, 100 ms after the last.
        handler.removeMessages(1000);
        handler.sendEmptyMessageDelayed(1000, 100);
    }

    @Override
    public void onLoaded() {
        Toast.makeText(getAppContext(), R.string.download_start_all_tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
        Toast.makeText(getAppContext(), R.string.download_pause_all_tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemAdded(Downloadable downloadable) {
        onCleared();
    }

    @Override
    public void onItemRemoved(Downloadable downloadable) {
        onCleared();
    }

    @Override
    public void onBindingDied(ComponentName name) {

    }

    @Override
    protected void onPlayServiceReady() {

    }

    private void refreshList() {
        // Stops when detached, because a delayed message can arrive after the fragment has left.
        if (!isAdded()) {
            return;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ((FragmentLikingBinding) binding).ivDownload.setSelected(LikeDownloadEngine.getInstance().hasWork());
        // The count is read after the rebind, so it includes removals made by onComplete.
        int size = adapter.getData().size();
        ((FragmentLikingBinding) binding).tvCount.setText(getString(R.string.play_list_local_songs_count, size));
    }


    private void downloadAll() {
        // An empty list has nothing to download.
        if (adapter.getData().size() <= 0) {
            return;
        }
        int networkType = NetworkUtils.getNetworkType(getAppContext());
        // The wifi-only dialog is skipped when ivDownload is already selected, meaning the engine
        // had work at the last sync. Confirming clears the setting and calls downloadAll again.
        if (!((FragmentLikingBinding) binding).ivDownload.isSelected() && PlayerUtils.isWifiDownloadOnly() && networkType == 4) {
            DialogHelper.showWifiOnlyDialog(this.getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsHelper.putBoolean("WIFI_DOWNLOAD_ONLY", false);
                    downloadAll();
                }
            });
            return;
        }
        // As in onItemClick, no network only shows a warning, and resume is still called.
        if (networkType == 0) {
            Toast.makeText(getAppContext(), R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }
        LikeDownloadEngine.getInstance().resume();
    }

    private LikingMusicHolder findHolder(DownloadTask task) {
        if (task == null) return null;
        LikingMusicHolder holder = null;
        // The task's tag under download_music_id carries its Music, and that song's index in the
        // adapter data selects the view holder.
        Object musicSource = task.getTag(R.id.download_music_id);
        if (musicSource != null && musicSource instanceof Music) {
            Music musicHolder = (Music) musicSource;
            List<Music> musicList = adapter.getData();
            try {
                // indexOf matches by equals, and a song that is not in the list yields -1.
                int sourceIndex = musicList.indexOf(musicHolder);
                RecyclerView.ViewHolder viewHolder = ((FragmentLikingBinding) binding).recyclerView.findViewHolderForAdapterPosition(sourceIndex);
                if (viewHolder != null && viewHolder instanceof LikingMusicHolder) {
                    holder = (LikingMusicHolder) viewHolder;
                }
            } catch (Exception e) {
                Logger.log("TAG", "getCurrentHolder:" + e.toString());
            }
        }
        // With no bound holder, the whole list is rebound so the row shows its current state when
        // it next appears. Every callback for an off-screen song triggers this rebind.
        if (holder == null) {
            adapter.notifyDataSetChanged();
        }
        return holder;
    }

    private Music findMusicByDownloadId(DownloadTask task) {
        if (task == null) return null;
        if (adapter == null) {
            return null;
        }
        Music targetMusic = null;
        List<Music> list = adapter.getData();
        if (list.size() > 0) {
            for (Music music : list) {
                if (music != null) {
                    int downloadId = music.getDownloadId();
                    // A stored id of 0 is treated as unset and recomputed from the download URL
                    // and path. If that throws, 0 is compared.
                    if (downloadId == 0) {
                        try {
                            downloadId = DownloadUtils.generateId(music.getDownloadUrl(), music.getDownloadPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The first song whose id equals the task id wins.
                    if (downloadId == task.getId()) {
                        targetMusic = music;
                        break;
                    }
                }
            }
        }
        return targetMusic;
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reloads only when the manager opened with request 1011 returns result 2005.
        if (requestCode == 1011 && resultCode == 2005) {
            loadLikedMusic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the import manager together with this fragment.
        YoutubeImportManager.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for request code 5 are acted on in LikingMusicPermissions, and other codes fall
        // through its switch.
        LikingMusicPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    public void startYoutubeImport() {
        // The importing flag prevents a second start while an import runs. It is set, with
        // authorizing cleared, before startImport.
        if (!YoutubeImportManager.getInstance().isImporting()) {
            YoutubeImportManager.getInstance().setImporting(true);
            YoutubeImportManager.getInstance().setAuthorizing(false);
            YoutubeImportManager.getInstance().startImport(this);
        }
    }

    public void checkImportPermission() {
        // Shows the account permission dialog, whose action requests the permission again. It is
        // used when a rationale should be shown.
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                LikingMusicPermissions.requestAccountPermission(LikingMusicFragment.this);
            }
        });
    }

    public void showImportPermissionDialog() {
        // Shows a dialog with no request action, used when the system offers no rationale after a
        // denial.
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_account);
    }

    @Subscribe
    public void onEvent(Spacer removed) {
        hideImportBanner();
    }

    /**
     * Hides the banner and shows bannerSpace in its place, reversing what setupViews did.
     */
    private void hideImportBanner() {
        ((FragmentLikingBinding) binding).youtubeImportLayout.getRoot().setVisibility(View.GONE);
        ((FragmentLikingBinding) binding).bannerSpace.setVisibility(View.VISIBLE);
    }

}
