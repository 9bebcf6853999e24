/*
 * Lists the songs passed in its arguments that are neither local MP3s nor already downloaded, lets
 * the user select them, and queues the selected ones for download. loadContent filters the list on
 * an IO thread and fills the adapter once the stream completes. Item taps and the select-all box
 * flip each Music's selected flag and refresh the title, checkbox and download button. The
 * download button runs checkWifiAndDownload, then initToolbar, which may ask for a stream quality,
 * then downloadSelected, which links each new song to the download playlist and adds it to
 * LikeDownloadEngine.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.android.business.video.StreamQuality;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.ads.PlayerInitializer;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SelectionBarBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ToastUtil;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.LikeAllAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.StreamQualityDialog;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.BaseSelectedFragment;

public class LikeAllFragment
        extends BaseSelectedFragment<Music>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private LikeAllAdapter adapter;

    /**
     * Stores the list under "DATA", the key loadContent reads it back from; a null list there
     * makes loadContent finish the fragment.
     */
    public static LikeAllFragment newInstance(ArrayList<Music> data) {
        LikeAllFragment fragment = new LikeAllFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in loadContent and read by downloadSelected, so loadContent must run before any download
     * starts.
     */
    private PlayListDao playListDao;
    /**
     * Looked up on the first song that downloadSelected filters and then kept; for each later song
     * its cached song list is reset before getMusics is read.
     */
    private PlayList playList;
    private PlayMusicTableDao playMusicTableDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_selected_parent:
                checkWifiAndDownload();
                break;
            case R.id.select_all:
                // flag is the checkbox state before this click, and every song is set to the
                // opposite. Example: 5 songs with the box unchecked gives flag false, so all 5
                // become selected, the title shows 5, the box becomes checked and the download
                // button is enabled.
                boolean flag = ((SelectionBarBindingBase) binding).cbSelectAll.isChecked();
                List<Music> musics = adapter.getData();
                // With an empty list nothing changes, not even the checkbox.
                if (musics.size() > 0) {
                    for (Music music : musics) {
                        music.setSelect(!flag);
                    }
                    adapter.notifyDataSetChanged();
                    setTitle(getString(R.string.play_list_song_selected, flag ? 0 : musics.size()));
                    ((SelectionBarBindingBase) binding).cbSelectAll.setChecked(!flag);
                    ((SelectionBarBindingBase) binding).deleteSelectedParent.setEnabled(!flag);
                }
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Music selectMusic = this.adapter.getItem(position);
        if (selectMusic == null) {
            return;
        }
        selectMusic.setSelect(!selectMusic.isSelected());
        this.adapter.notifyItemChanged(position);
        // The count comes from scanning every song rather than from a running counter, so it stays
        // right after a select-all. Example: with 3 of 4 selected the title shows 3 and the box
        // stays unchecked; selecting the fourth makes the count equal getItemCount, so the box
        // becomes checked.
        int selectCount = 0;
        for (Music music : this.adapter.getData()) {
            if (music.isSelected()) {
                selectCount++;
            }
        }
        this.adapter.notifyDataSetChanged();
        setTitle(getString(R.string.play_list_song_selected, selectCount));
        ((SelectionBarBindingBase) binding).cbSelectAll.setChecked(selectCount == this.adapter.getItemCount());
        ((SelectionBarBindingBase) binding).deleteSelectedParent.setEnabled(selectCount > 0);
    }

    @Override
    protected View getRootView() {
        return ((SelectionBarBindingBase) binding).toolbar;
    }

    @Override
    protected void loadContent() {
        // The DAOs are fetched before the argument check, so they are set even when the bundle is
        // missing.
        DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        this.playListDao = daoSession.getPlayListDao();
        this.playMusicTableDao = daoSession.getPlayMusicTableDao();
        Bundle bundle = getArguments();
        // A missing bundle leaves the list empty but keeps the fragment open; only a null song
        // list closes it.
        if (bundle == null) return;
        ArrayList<Music> musics = bundle.getParcelableArrayList("DATA");
        if (musics == null) {
            finish();
            return;
        }
        // Only online songs that are not downloaded yet are listed
        Observable.from(musics).distinct()
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        // Clearing the flag inside the filter resets every song, even those
                        // dropped, so the list starts with nothing selected, matching the count of
                        // 0 that bindContent shows. distinct() before this drops repeated entries
                        // by equals.
                        music.setSelect(false);
                        return music.getMusicType() != MusicType.LOCAL_MP3 && !music.isDownloaded();
                    }
                }).buffer(100)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ListSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> listMusic) {
                        super.onNext(listMusic);
                        if (listMusic == null || listMusic.size() <= 0) return;
                        // selectedItems is the base class's list; chunks from buffer(100) are
                        // appended in order. Example: 250 matching songs arrive as three calls
                        // that add 100, 100 and 50.
                        selectedItems.addAll(listMusic);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The adapter is filled here rather than in onNext(), so it is replaced once
                        // with everything gathered into selectedItems.
                        adapter.replaceData(selectedItems);
                    }
                });
    }

    @Override
    protected void bindContent() {
        // The selection bar is reused: its delete slot is relabelled as download and starts
        // disabled, and the playlist button and divider are hidden.
        adapter = new LikeAllAdapter();
        adapter.setOnItemClickListener(this);
        ((SelectionBarBindingBase) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        ((SelectionBarBindingBase) binding).recyclerView.setAdapter(adapter);
        ((SelectionBarBindingBase) binding).selectAll.setOnClickListener(this);
        setTitle(getString(R.string.play_list_song_selected, 0));
        ((SelectionBarBindingBase) binding).deleteSelectedParent.setOnClickListener(this);
        ((SelectionBarBindingBase) binding).deleteSelectedParent.setEnabled(false);
        ((SelectionBarBindingBase) binding).deleteSelected.setText(R.string.common_download);
        ((SelectionBarBindingBase) binding).ivDelete.setImageResource(R.drawable.ic_file_like);
        ((SelectionBarBindingBase) binding).addPlaylistParent.setVisibility(View.GONE);
        ((SelectionBarBindingBase) binding).viewLine.setVisibility(View.GONE);
    }

    /**
     * In the dialog branch nothing is downloaded until the listener fires, and the fragment stays
     * open meanwhile, since finish runs only inside downloadSelected.
     */
    private void initToolbar() {
        // This branch downloads with a null quality, which leaves each song's quality unchanged.
        // That happens when needsQualitySelection is false or checkNetwork fails.
        if (!PlayerUtils.needsQualitySelection() || !DialogHelper.checkNetwork(getActivity())) {
            downloadSelected(null);
        } else {
            StreamQualityDialog streamQualityDialog = new StreamQualityDialog();
            streamQualityDialog.setSelectedIndex(1);
            streamQualityDialog.showDialog(getFragmentManager());
            streamQualityDialog.setListener(new StreamQualityDialog.OnQualitySelectedListener() {
                @Override
                public void onQualitySelected(final StreamQuality quality) {
                    downloadSelected(quality);
                }
            });
        }
    }

    private void checkWifiAndDownload() {
        int netType = NetworkUtils.getNetworkType(getAppContext());
        // When the Wi-Fi-only setting is on and the network type is 4, the warning dialog is shown
        // instead of downloading.
        if (PlayerUtils.isWifiOnly() && (netType == 4)) {
            DialogHelper.showWifiWarning(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Confirming clears the "WIFI_DOWNLOAD_ONLY" preference and runs the check
                    // again, which then reaches initToolbar only if isWifiOnly now returns false.
                    PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
                    checkWifiAndDownload();
                }
            });
        } else {
            initToolbar();
        }
    }

    private void downloadSelected(final StreamQuality quality) {
        // The ad is requested before the pipeline starts, however many songs are selected.
        PlayerInitializer.getInstance().showAd("reward_mutiple_rate", R.array.down_intervatial_ad_ids, 1.0f);
        // Per song: keep it if selected, save it, keep it only if the download playlist lacks it,
        // add a playlist row and set its quality, then hand chunks of up to 100 to the engine on
        // the main thread.
        Observable.from(adapter.getData()).distinct()
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return music.isSelected();
                    }
                }).filter(new Func1<Music, Boolean>() {
            // Skips songs that are already in the download playlist
            @Override
            public Boolean call(Music music) {
                // saveMusic runs for each selected song before the duplicate check, so songs
                // already in the playlist are saved too.
                MusicLibrary.saveMusic(music);
                // The download playlist is found by the ordinal of LocalPlayListType.DOWNLOAD and
                // must be unique.
                if (playList == null) {
                    playList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).unique();
                } else {
                    // Each song passes through filter and then map before the next one starts, so
                    // resetting the cached list lets contains see rows inserted earlier in this
                    // same run.
                    playList.resetMusics();
                }
                List<Music> musicList = playList.getMusics();
                // A null song list rejects the song as well as an existing entry does.
                return musicList != null && !musicList.contains(music);
            }
        }).map(new Func1<Music, Music>() {
            @Override
            public Music call(Music music) {
                // The new row links the song's id to the download playlist's id and records the
                // current time.
                PlayMusicTable musicTable = new PlayMusicTable(null, playList.getPlayListId(), 0L, System.currentTimeMillis(), music.getMusicId());
                playMusicTableDao.insert(musicTable);
                // A null quality, or a song that does not support quality, keeps the song's
                // current quality.
                if (quality != null && music.isSupportQuality()) {
                    music.setQuality(quality.videoResolution);
                }
                return music;
            }
        }).buffer(100)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<List<Music>>() {
                    @Override
                    public void onNext(List<Music> musicList) {
                        super.onNext(musicList);
                        for (Music music : musicList) {
                            // Adding runs on the main thread, one engine add per song in the
                            // chunk.
                            LikeDownloadEngine.getInstance().add(music);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The toast shows once after all chunks, even when every song was skipped
                        // as already present.
                        ToastUtil.showToast(R.string.download_add_to_download);
                    }
                });
        // finish is called right after subscribing, without waiting; the engine adds and the toast
        // happen afterwards.
        finish();
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }
}
