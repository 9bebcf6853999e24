/*
 * Shows the device's local songs as a checkable list where the user can select songs and then
 * delete them or add them to a playlist. The list is loaded on an IO thread and handed to the
 * adapter on the main thread. Each song's own selected flag is the only selection state, so every
 * click recounts the adapter data to drive the toolbar count, the select-all box and the two
 * action buttons. Deleting asks for confirmation, removes each song's record and file in the
 * background, and closes the screen.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Observable;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.LikeMusicManagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

/**
 * Registers itself as the row click handler and as the click handler for the select-all, delete
 * and add-to-playlist areas, so one onClick switches on the view id.
 */
public class LocalMusicManagerFragment extends BaseSelectedFragment<Music> implements BaseQuickAdapter.OnItemClickListener{
    private LikeMusicManagerAdapter adapter;
    @Override
    protected void loadContent() {
        // Runs the query off the main thread and replaces the adapter's whole data set when the
        // list arrives, so a reload never appends duplicates.
        MusicLibrary.getLocalMusicList("LOCAL_PLAY_LIST_ID")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<Music>>(){
                    @Override
                    public void onNext(List<Music> musics) {
                        super.onNext(musics);
                        adapter.replaceData(musics);
                    }
                });
    }

    @Override
    protected void bindContent() {
        // Starts with nothing selected: the title shows a count of 0 and both action buttons stay
        // disabled until a row is picked.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LikeMusicManagerAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener(this);
        binding.selectAll.setOnClickListener(this);
        updateSelectedCount(0);
        binding.deleteSelectedParent.setOnClickListener(this);
        binding.deleteSelected.setEnabled(false);
        binding.addPlaylistParent.setOnClickListener(this);
        binding.addPlaylist.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_selected_parent:
                showDeleteDialog();
                break;
            case R.id.select_all:
                // The checkbox state is read before it is flipped, so it tells which way to
                // toggle: checked means deselect every row, unchecked means select every row.
                boolean isAllSelected = binding.cbSelectAll.isChecked();
                List<Music> data = adapter.getData();
                int selected = 0;
                if (data.size() > 0) {
                    for (Music selection : data) {
                        selection.setSelect(!isAllSelected);
                    }
                    adapter.notifyDataSetChanged();
                    binding.cbSelectAll.setChecked(!isAllSelected);
                    // Only a select pass sets the count to the list size; for example, with 5
                    // songs and the box unchecked, all 5 are marked, the box becomes checked and
                    // the title shows 5.
                    if (!isAllSelected) {
                        selected = data.size();
                    }
                }
                updateSelectedCount(selected);
                binding.addPlaylist.setEnabled(!isAllSelected);
                binding.deleteSelected.setEnabled(!isAllSelected);
                break;
            case R.id.add_playlist_parent:
                addSelectedToPlayList();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter is ignored and the field is used; a null item, such as a position
        // outside the data, is skipped.
        Music item = (Music)this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.setSelect(!item.isSelected());
        this.adapter.notifyItemChanged(position);
        // Recounts from scratch instead of keeping a running total, so the count always matches
        // the flags stored on the songs.
        int select = 0;
        for (Music selection : this.adapter.getData()) {
            if (selection.isSelected()) {
                select++;
            }
        }
        updateSelectedCount(select);
        this.adapter.notifyDataSetChanged();
        //update select all
        binding.cbSelectAll.setChecked(select == this.adapter.getItemCount());
        binding.addPlaylist.setEnabled(select > 0);
        binding.deleteSelected.setEnabled(select > 0);
    }

    private void updateSelectedCount(int selected) {
        // Writes the selection count into the toolbar title through a formatted string resource.
        binding.toolbar.setTitle(getString(R.string.download_batch_manager_title,selected));
    }

    /**
     * Collects the selected songs in list order and opens the playlist picker with them; with an
     * empty list or no selection nothing happens.
     */
    private void addSelectedToPlayList() {
        List<Music>data = adapter.getData();
        if (data.size() <= 0) {
            return;
        }
        ArrayList<Music> selectList = new ArrayList<>();
        for (Music selection : data) {
            if (selection.isSelected()) {
                selectList.add(selection);
            }
        }
        if (selectList.size() > 0) {
            Navigator.navigateTo(getActivity(), PlayListSelectFragment.class,
                    PlayListSelectFragment.newArguments(selectList));
        }
    }

    private void showDeleteDialog() {
        // Returns without a dialog if the host activity is no longer alive, if the adapter has not
        // been created yet, or if no song is selected.
        if (!DialogHelper.isActivityAlive(getActivity())) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<Music>data = adapter.getData();
        if (data.size() <= 0) {
            return;
        }
        // The selection is captured in a final list so the confirm button works on the songs that
        // were selected when the dialog opened.
        final ArrayList<Music> selectList = new ArrayList<>();
        for (Music selection : data) {
            if (selection.isSelected()) {
                selectList.add(selection);
            }
        }
        if (selectList.size() <= 0) {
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
                        deleteMusic(selectList);
                    }
                })
                .show();
    }

    private void deleteMusic(ArrayList<Music> selectList) {
        // Each song has its library record removed and then its file deleted on an IO thread; the
        // subscriber is given the name DELETE_MUSIC_EVENT and receives the songs on the main
        // thread.
        Observable.from(selectList)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicLibrary.deleteMusic(music);
                        MusicLibrary.deleteMusicFile(getAppContext(), music);
                        return music;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>("DELETE_MUSIC_EVENT") {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
        // The screen closes as soon as the deletion is scheduled, without waiting for it to
        // complete.
        finish();
    }
}
