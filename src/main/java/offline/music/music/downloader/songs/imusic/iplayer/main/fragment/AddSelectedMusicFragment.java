/*
 * Lets the user pick songs from a source and add them to a target playlist. loadContent reads the
 * source on an IO thread: the whole local library, the downloads, or another playlist's songs. It
 * also stores the target PlayList in a field and shows the loaded songs in a MusicSelectAdapter.
 * Selection lives in each Music's select flag, which item taps and the select-all box toggle while
 * the title shows the count. Pressing the add control runs initToolbar. It inserts the picked
 * songs that the target lacks, in batches of 100, then shows a toast, updates the favorites and
 * the cover, and closes the fragment.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SelectionBarBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.MusicSelectAdapter;

public class AddSelectedMusicFragment extends BaseSelectedFragment<Music> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private MusicSelectAdapter adapter;
    /**
     * Target playlist, set during loadContent's query and read by initToolbar, so adding relies on
     * loading having reached that step.
     */
    private PlayList playList;
    /**
     * Running total of rows inserted; a value above zero selects the success toast.
     */
    private int addedCount;

    /**
     * Passing -1 as selectId makes loadContent read the whole local library instead of a playlist.
     */
    public static Bundle newArguments(long playListId, long selectId) {
        Bundle bundle = new Bundle();
        bundle.putLong("playListId", playListId);
        bundle.putLong("selectPlayListId", selectId);

        return bundle;
    }

    @Override
    protected void loadContent() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            finish();
            return;
        }
        // A missing target id reads as 0; a missing source id reads as -1, which means local
        // music.
        final long playListId = bundle.getLong("playListId", 0);
        final long selectId = bundle.getLong("selectPlayListId", -1);
        final boolean isLocalMusic = selectId == -1;
        // Emptied first so a repeated load does not append songs a second time.
        selectedItems.clear();

        final PlayListDao playListDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao();
        // Looks up the source playlist by selectId. In the local case no row may match, but
        // selectSource tests isLocalMusic before it reads the playlist.
        playListDao.queryBuilder()
                .where(PlayListDao.Properties.PlayListId.eq(selectId)).rx().unique()
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return loadPlayList((PlayList) o);
                    }

                    // The parameter is the source playlist, passed on unchanged; the assignment
                    // stores the target playlist, looked up by playListId, into the field.
                    public PlayList loadPlayList(PlayList playList) {
                        AddSelectedMusicFragment.this.playList = playListDao.queryBuilder()
                                .where(PlayListDao.Properties.PlayListId.eq(playListId)).unique();
                        return playList;
                    }
                }).flatMap(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return selectSource((PlayList) o);
                    }

                    // The three sources are the local library, the downloads for a DOWNLOAD-type
                    // playlist, and otherwise the playlist's own songs.
                    public Observable<List<Music>> selectSource(PlayList playList) {
                        if (isLocalMusic)
                            return MusicLibrary.getLocalMusicList("LOCAL_PLAY_LIST_ID");
                        if (playList.getLocalPlayListType() == LocalPlayListType.DOWNLOAD)
                            return MusicLibrary.getDownloadedMusics();
                        return Observable.just(playList.getMusics());
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ListSubscriber<List<Music>>() {

            @Override
            public void onNext(List<Music> musics) {
                super.onNext(musics);
                // Collects every loaded song here, whether or not it is picked.
                selectedItems.addAll(musics);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The adapter, created in bindContent, is left unchanged when nothing loaded.
                if (selectedItems.size() > 0)
                    adapter.replaceData(selectedItems);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors fall through to onCompleted(), so any songs collected before the failure are still
                // shown.
                onCompleted();
            }

        });
    }

    @Override
    public void bindContent() {
        // Wires the list and select-all box, starts the title at 0, relabels the delete control as
        // Add and hides the add-to-playlist control and divider.
        adapter = new MusicSelectAdapter();
        adapter.setOnItemClickListener(this);
        ((SelectionBarBindingBase) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        ((SelectionBarBindingBase) binding).recyclerView.setAdapter(adapter);
        ((SelectionBarBindingBase) binding).selectAll.setOnClickListener(this);
        setTitle(getString(R.string.play_list_song_selected, 0));

        ((SelectionBarBindingBase) binding).deleteSelectedParent.setOnClickListener(this);
        ((SelectionBarBindingBase) binding).deleteSelected.setText(R.string.common_add);
        ((SelectionBarBindingBase) binding).ivDelete.setImageResource(R.drawable.ic_add);
        ((SelectionBarBindingBase) binding).addPlaylistParent.setVisibility(View.GONE);
        ((SelectionBarBindingBase) binding).viewLine.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_all: {
                // The box still shows its state from before this click, and every item is set to
                // the opposite. Checked with 12 songs gives all deselected, a count of 0 and an
                // unchecked box. An empty list changes nothing.
                boolean selectedAll = ((SelectionBarBindingBase) binding).cbSelectAll.isChecked();
                List<Music> items = adapter.getData();
                if (items.size() > 0) {
                    for (Music item : items) {
                        item.setSelect(!selectedAll);
                    }

                    adapter.notifyDataSetChanged();
                    setTitle(getString(R.string.play_list_song_selected, selectedAll ? 0 : items.size()));

                    ((SelectionBarBindingBase) binding).cbSelectAll.setChecked(!selectedAll);
                }
                break;
            }

            case R.id.delete_selected_parent:
                // This control carries the Add label, and initToolbar does the adding.
                initToolbar();
                break;
        }
    }


    /**
     * No scheduler is set, so the whole chain runs on the calling thread and has completed, toast
     * included, before finish() runs.
     */
    private void initToolbar() {
        final List<Music> addedMusics = new ArrayList<>();

        List<Music> preAddedMusics = adapter.getData();
        if (preAddedMusics.size() > 0) {
            for (Music preAddedMusic : preAddedMusics) {
                if (preAddedMusic.isSelected()) {
                    addedMusics.add(preAddedMusic);
                }
            }
        }

        final PlayMusicTableDao playMusicTableDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao();
        // distinct drops repeated Music objects, and the filter keeps only songs with no row for
        // this playlist and music id.
        Observable.from(addedMusics).distinct().filter(new Func1() {
            @Override
            public Object call(Object o) {
                return filterNotAdded((Music) o);
            }

            public Boolean filterNotAdded(Music selectedItem) {
                List<PlayMusicTable> list = playMusicTableDao.queryBuilder()
                        .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()),
                                PlayMusicTableDao.Properties.MusicId.eq(selectedItem.getMusicId()))
                        .list();
                // No matching row, or a null result, means the song is not yet in the playlist.
                return list == null || list.size() <= 0;
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                return toPlayMusicTable((Music) o);
            }

            public Observable<PlayMusicTable> toPlayMusicTable(Music selectedItem) {
                // Builds one row per song, with its id left null and the current time in
                // milliseconds.
                return Observable.just(new PlayMusicTable(null, playList.getPlayListId(), 0, System.currentTimeMillis(), selectedItem.getMusicId()));
            }
        }).buffer(100).map(new Func1() {
            @Override
            public Object call(Object o) {
                return insertMusics((List<PlayMusicTable>) o);
            }

            public Void insertMusics(List<PlayMusicTable> playMusicTables) {
                // Skips the insert for a null or empty batch.
                if (playMusicTables != null && playMusicTables.size() > 0) {
                    playMusicTableDao.insertInTx(playMusicTables);
                    addedCount += playMusicTables.size();
                }

                return null;
            }
        }).subscribe(new DbChangedSubscriber<Void>("ADD_MUSIC_EVENT") {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
            }

            @Override
            public void onCompleted() {
                // If 3 songs are picked but all are already present, the filter drops them,
                // addedCount stays 0 and the "already added" toast shows. With nothing picked
                // there is no toast.
                if (addedMusics.size() > 0) {
                    Toast.makeText(getAppContext(), addedCount > 0 ? R.string.play_list_add_songs_success : R.string.play_list_add_already, Toast.LENGTH_SHORT).show();
                    if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                        // For a FAVORITE target, every picked song is also passed to addMusics,
                        // including songs that were already present.
                        PlaylistDaoProxy.getInstance().addMusics(addedMusics);
                    }
                }
                // An empty cover path makes the playlist cover refresh after the insert.
                if (TextUtils.isEmpty(playList.getCoverPath())) {
                    MusicLibrary.refreshPlayListCover(playList);
                }
                super.onCompleted();
            }
        });

        finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, such as an out-of-range position, ends the click with no change.
        Music playMusic = this.adapter.getItem(position);
        if (playMusic == null) {
            return;
        }

        playMusic.setSelect(!playMusic.isSelected());
        this.adapter.notifyItemChanged(position);

        boolean selectAll = false;
        int count = 0;
        List<Music> items = this.adapter.getData();
        for (Music item : items) {
            if (item.isSelected()) {
                ++count;
            }
        }

        this.adapter.notifyDataSetChanged();

        setTitle(getString(R.string.play_list_song_selected, count));

        // The box is checked only when every row is picked: 5 of 5 checks it, 4 of 5 clears it.
        selectAll = count == this.adapter.getItemCount();

        ((SelectionBarBindingBase) binding).cbSelectAll.setChecked(selectAll);
    }
}
