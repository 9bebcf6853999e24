/*
 * Shows the songs of one playlist for batch editing. loadContent reads the playlist's rows from
 * the database on an io thread and hands them to the adapter. Rows are toggled by tapping or by
 * select-all, and drag handles reorder them through an ItemTouchHelper, with a changed order
 * written back in onStop. Selected songs can be sent to PlayListSelectFragment or deleted after a
 * confirmation dialog. The playlist arrives as a Parcelable under PLAY_LIST_DATA; without it
 * nothing is loaded, and deletion removes songs from the library and storage rather than from a
 * playlist.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.ItemDragCallback;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.ViewHolderCallback;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.PlayMusicManagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

/**
 * 批量编辑管理
 */
public class PlayMusicManagerFragment extends BaseSelectedFragment<Music> implements BaseQuickAdapter.OnItemClickListener
        , ViewHolderCallback {
    /**
     * Null when the fragment was created without arguments; this switches deleteMusic between
     * removing songs from the playlist and deleting them outright.
     */
    private PlayList playList;
    private PlayMusicManagerAdapter adapter;
    /**
     * Created in bindContent; onBind relies on it being set before a drag is started.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Pairs with onCreate, which reads the same PLAY_LIST_DATA key.
     */
    public static Bundle createArguments(PlayList playlist) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("PLAY_LIST_DATA", playlist);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            playList = args.getParcelable("PLAY_LIST_DATA");
        }
    }

    @Override
    protected void loadContent() {
        // Rows sort by PlayMusicOrder ascending, and rows that share an order put the higher
        // PlayMusicId first; e.g. orders 0,1,1 with ids 7,8,9 list as 7,9,8.
        if (playList != null) {
            PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao().queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId()))
                    .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder)
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                    .rx()
                    .list()
                    .map(new rx.functions.Func1<List<PlayMusicTable>, List<PlayMusicTable>>() {
                        @Override
                        public List<PlayMusicTable> call(List<PlayMusicTable> list) {
                            if (list != null && list.size() > 0) {
                                for (PlayMusicTable table : list) {
                                    // touch the relation so it is loaded off the main thread
                                    table.getMusic();
                                }
                            }
                            return list;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ListSubscriber<List<PlayMusicTable>>() {
                        @Override
                        public void onNext(List<PlayMusicTable> potorySongList) {
                            super.onNext(potorySongList);
                            // Runs on the main thread and needs adapter, which bindContent
                            // creates; replaceData swaps in the whole list.
                            adapter.replaceData(potorySongList);
                        }
                    });
        }

    }

    @Override
    protected void bindContent() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlayMusicManagerAdapter(this);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);

        ItemDragCallback itemDragCallback = new ItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(itemDragCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.selectAll.setOnClickListener(this);
        updateTitle(0);
        binding.deleteSelectedParent.setOnClickListener(this);
        // Both action buttons start disabled because nothing is selected yet; the click handlers
        // enable them once a row is selected.
        binding.deleteSelected.setEnabled(false);
        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Writing is skipped when the order did not change or the list is empty; otherwise every
        // row in its current state is updated in one transaction, and DbChangedSubscriber reports
        // MUSIC_SORT_CHANGED_EVENT.
        if (adapter != null && adapter.isOrderChanged() && adapter.getItemCount() > 0) {
            List<PlayMusicTable> data = adapter.getData();
            PlaylistDaoProxy.getInstance()
                    .getDaoSession()
                    .getPlayMusicTableDao()
                    .rx()
                    .updateInTx(data)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber("MUSIC_SORT_CHANGED_EVENT"));
        }
    }

    //---------------- ViewHolder Callback -----------------------//
    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder) {
        // Called back by the adapter side through ViewHolderCallback to begin dragging that row.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.delete_selected_parent:
                confirmDelete();
                break;
            case R.id.select_all:
                // checked is the box's state before this click, and every row is set to its
                // opposite; e.g. with 4 rows and the box clear, all 4 become selected, the title
                // shows 4 and both buttons turn on.
                boolean checked = binding.cbSelectAll.isChecked();
                List<PlayMusicTable> list = adapter.getData();
                // With no rows the box stays as it was, but the title and buttons still follow
                // !checked below.
                if (list.size() > 0) {
                    for (PlayMusicTable table : list) {
                        table.setSelect(!checked);
                    }
                    adapter.notifyDataSetChanged();
                    binding.cbSelectAll.setChecked(!checked);
                }
                updateTitle(checked ? 0 : list.size());
                binding.addPlaylist.setEnabled(!checked);
                binding.deleteSelected.setEnabled(!checked);
                break;
            case R.id.add_playlist_parent:
                openPlayListSelect();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so this.adapter is used to reach the fragment's
        // own list.
        PlayMusicTable item = (PlayMusicTable) this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setSelect(!item.isSelected());
        this.adapter.notifyItemChanged(position);
        // The selection count is rebuilt by scanning every row after each tap; e.g. tapping the
        // last unselected of 3 rows gives 3, which equals getItemCount and ticks the select-all
        // box.
        int select = 0;
        List<PlayMusicTable> list = this.adapter.getData();
        for (PlayMusicTable table : list) {
            if (table.isSelected()) {
                select++;
            }
        }
        updateTitle(select);
        this.adapter.notifyDataSetChanged();
        binding.cbSelectAll.setChecked(select == this.adapter.getItemCount());
        binding.addPlaylist.setEnabled(select > 0);
        binding.deleteSelected.setEnabled(select > 0);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 1005 is the request code given to startForResult in openPlayListSelect; when the picker
        // also returns 1005 as its result code, this screen closes too.
        if (requestCode == 1005
                && resultCode == 1005) {
            finish();
        }
    }

    /**
     * Only selected rows are passed on, as their Music entities; with no rows or none selected the
     * picker is not opened.
     */
    private void openPlayListSelect() {
        List<PlayMusicTable> dataList = adapter.getData();
        if (dataList.size() <= 0) {
            return;
        }
        ArrayList<Music> addList = new ArrayList<>();
        for (PlayMusicTable table : dataList) {
            if (table.isSelected()) {
                addList.add(table.getMusic());
            }
        }
        if (addList.size() > 0) {
            PlayListSelectFragment fragment = new PlayListSelectFragment();
            fragment.setArguments(PlayListSelectFragment.newArguments(addList));
            startForResult(fragment, 1005);
        }
    }

    private void confirmDelete() {
        // Returns early when the activity is gone, the adapter is missing, the list is empty or
        // nothing is selected, so the dialog is only built for a live screen with a non-empty
        // choice.
        if (!DialogHelper.isActivityAlive(getActivity())) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<PlayMusicTable> dataList = adapter.getData();
        if (dataList.size() <= 0) {
            return;
        }
        // Final so the positive-button listener below can capture the list gathered now.
        final ArrayList<Music> chooseList = new ArrayList<>();
        for (PlayMusicTable table : dataList) {
            if (table.isSelected()) {
                chooseList.add(table.getMusic());
            }
        }
        if (chooseList.size() <= 0) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.play_music_delete_title)
                .setMessage(R.string.play_music_delete_content)
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMusic(chooseList);

                    }
                }).show();
    }

    private void deleteMusic(ArrayList<Music> chooseList) {
        // Without a playlist, each song is removed from the library database and its file deleted
        // on an io thread, and DbChangedSubscriber reports DELETE_MUSIC_EVENT; with a playlist,
        // removeMusicsFromPlayList is called on the current thread instead.
        if (playList == null) {
            Observable.just(chooseList)
                    .map(new rx.functions.Func1<ArrayList<Music>, Void>() {
                        @Override
                        public Void call(ArrayList<Music> chooseList) {
                            for (Music music : chooseList) {
                                MusicLibrary.deleteMusic(music);
                                MusicLibrary.deleteMusicFile(getAppContext(), music);
                            }
                            // The map yields no value; only the side effects and the completion
                            // signal reach the subscriber.
                            return null;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DbChangedSubscriber<Void>("DELETE_MUSIC_EVENT") {

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        } else {
            MusicLibrary.removeMusicsFromPlayList(playList, chooseList, AppContextHolder.getContext());
        }
        // finish runs straight away and does not wait for the io work above to complete.
        finish();
    }

    /**
     * select fills the count placeholder of download_batch_manager_title; e.g. 2 selected rows put
     * 2 into the toolbar title.
     */
    private void updateTitle(int select) {
        binding.toolbar
                .setTitle(getString(R.string.download_batch_manager_title, select));
    }

}
