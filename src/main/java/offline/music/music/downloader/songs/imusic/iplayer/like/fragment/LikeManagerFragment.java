/*
 * Batch-manages the items that manager.loadLikedList returns for the isDownloadManager flag:
 * select items, add the selected songs to a playlist, or delete them after a confirmation. The
 * flag, read from the arguments in onCreate, picks both the loaded list and the delete dialog's
 * title and message. Selection changes go through the select-all box or item taps, which update
 * the title count and the two action buttons. Deletion passes the selected items to saveAll,
 * removes each emitted item with removeLike, then posts result 2005 and closes the fragment, on
 * success or error.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SelectionBarBindingBase;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeDataSource;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeRepository;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.LikeManagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.like.adapter.LikeMusicManagerAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.BaseSelectedFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.PlayListSelectFragment;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

public class LikeManagerFragment
        extends BaseSelectedFragment<Downloadable>
        implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from "extra_download_manager"; chooses the list loadContent asks for and the texts of
     * the delete dialog.
     */
    private boolean isDownloadManager;
    private LikeDataSource manager;
    private LikeManagerAdapter adapter;

    /**
     * Uses the same key as newInstance, so onCreate reads the flag the same way from either
     * bundle.
     */
    public static Bundle createArguments(boolean isDownloadManager) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("extra_download_manager", isDownloadManager);
        return arguments;
    }

    public static LikeManagerFragment newInstance(boolean isDownloadManager) {
        LikeManagerFragment fragment = new LikeManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_download_manager", isDownloadManager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fragment finishes and returns before manager is created, leaving
        // manager unset.
        if (bundle == null) {
            finish();
            return;
        }
        this.isDownloadManager = bundle.getBoolean("extra_download_manager");
        this.manager = new LikeRepository();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                // Same inversion as a tap on the box: flag is the state before the click, and
                // every item gets the opposite. The title and both buttons update even for an
                // empty list, where select stays 0.
                boolean flag = ((SelectionBarBindingBase) binding).cbSelectAll.isChecked();
                List<Downloadable> downloadables = adapter.getData();
                int select = 0;

                int size = downloadables.size();
                if (size > 0) {
                    for (Downloadable music : downloadables) {
                        music.setSelect(!flag);
                    }
                    adapter.notifyDataSetChanged();
                    ((SelectionBarBindingBase) binding).cbSelectAll.setChecked(!flag);
                    // Example: 6 items with the box checked gives flag true, so all are
                    // deselected, the count is 0 and both buttons are disabled.
                    select = flag ? 0 : downloadables.size();
                }
                setTitleCount(select);
                ((SelectionBarBindingBase) binding).addPlaylist.setEnabled(!flag);
                ((SelectionBarBindingBase) binding).deleteSelected.setEnabled(!flag);
                break;
            case R.id.delete_selected_parent:
                confirmDelete();
                break;
            case R.id.add_playlist_parent:
                addToPlaylist();
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Downloadable selectMusic = (Downloadable) this.adapter.getItem(position);
        if (selectMusic == null) {
            return;
        }
        selectMusic.setSelect(!selectMusic.isSelected());
        this.adapter.notifyItemChanged(position);
        // The count is rebuilt by scanning every item; both action buttons are enabled only when
        // it is above 0, and the box is checked only when every item is selected.
        int selectCount = 0;
        for (Downloadable music : (List<Downloadable>) this.adapter.getData()) {
            if (music.isSelected()) {
                ++selectCount;
            }
        }
        setTitleCount(selectCount);
        this.adapter.notifyDataSetChanged();
        ((SelectionBarBindingBase) binding).cbSelectAll.setChecked(selectCount == this.adapter.getItemCount());
        ((SelectionBarBindingBase) binding).addPlaylist.setEnabled(selectCount > 0);
        ((SelectionBarBindingBase) binding).deleteSelected.setEnabled(selectCount > 0);
    }

    private int initToolbar() {
        // Returns the delete dialog's title for the current mode, not a toolbar setting.
        return this.isDownloadManager ? R.string.play_music_delete_title : R.string.downloading_music_delete_title;
    }

    /**
     * The dialog message, chosen by the same flag as the title.
     */
    private int getDeleteContent() {
        return this.isDownloadManager ? R.string.play_music_delete_content : R.string.downloading_music_delete_des;
    }

    @Override
    protected void loadContent() {
        // Unlike the song picker, each emitted list is appended and the adapter is replaced right
        // away; a null or empty emission is ignored and the adapter keeps what it had.
        manager.loadLikedList(this.isDownloadManager)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<Downloadable>>() {
                    @Override
                    public void onNext(List<Downloadable> listDownloadable) {
                        super.onNext(listDownloadable);
                        if (listDownloadable == null || listDownloadable.size() <= 0) return;
                        selectedItems.addAll(listDownloadable);
                        adapter.replaceData(selectedItems);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void bindContent() {
        adapter = new LikeMusicManagerAdapter();
        // bindToRecyclerView attaches the adapter to the list; the layout manager and adapter are
        // still set on the RecyclerView just below.
        adapter.bindToRecyclerView(((SelectionBarBindingBase)binding).recyclerView);
        adapter.setOnItemClickListener(this);
        ((SelectionBarBindingBase) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SelectionBarBindingBase) binding).recyclerView.setAdapter(adapter);
        ((SelectionBarBindingBase) binding).selectAll.setOnClickListener(this);
        // The title starts at 0 and both action buttons start disabled until something is
        // selected.
        setTitleCount(0);
        ((SelectionBarBindingBase) binding).deleteSelectedParent.setOnClickListener(this);
        ((SelectionBarBindingBase) binding).deleteSelected.setEnabled(false);
        ((SelectionBarBindingBase) binding).addPlaylistParent.setOnClickListener(this);
        ((SelectionBarBindingBase) binding).addPlaylist.setEnabled(false);
    }

    /**
     * Only selected items that are Music instances are passed on; other Downloadable kinds are
     * skipped, and nothing opens if no item qualifies.
     */
    private void addToPlaylist() {
        List<Downloadable> downloadables = this.adapter.getData();
        if (downloadables.size() <= 0) return;
        ArrayList<Music> musics = new ArrayList<>();
        for (Downloadable music : downloadables) {
            if (music instanceof Music && music.isSelected()) {
                musics.add((Music) music);
            }
        }
        if (musics.size() > 0) {
            Navigator.navigateTo(getActivity(), PlayListSelectFragment.class, PlayListSelectFragment.newArguments(musics));
        }
    }

    private void confirmDelete() {
        // A failed network check stops the delete before any dialog is built.
        if (!DialogHelper.checkNetwork(getActivity())) return;
        if (this.adapter == null) return;
        List<Downloadable> downloadables = this.adapter.getData();
        if (downloadables.size() <= 0) return;
        // The selection is copied at this point, so the dialog deletes exactly these items even if
        // the selection changes while it is open.
        final ArrayList<Downloadable> selected = new ArrayList<>();
        for (Downloadable downloadable : downloadables) {
            if (downloadable.isSelected()) {
                selected.add(downloadable);
            }
        }
        if (selected.size() <= 0) return;
        new AlertDialog.Builder(getActivity())
                .setTitle(initToolbar())
                .setMessage(getDeleteContent())
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItems(selected);
            }
        }).show();
    }

    private void deleteItems(ArrayList<Downloadable> downloadables) {
        // saveAll emits items one at a time; each is removed with removeLike on the main thread as
        // it arrives.
        this.manager.saveAll(downloadables)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Downloadable>() {
                    @Override
                    public void onNext(Downloadable downloadable) {
                        super.onNext(downloadable);
                        manager.removeLike(downloadable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Sending errors to onCompleted makes a failed delete also post the result
                        // and close the fragment; items emitted before the error have already been
                        // removed.
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Result code 2005 is sent with no extras, so the receiver gets only the
                        // code.
                        setFragmentResult(2005, (Bundle) null);
                        finish();
                    }
                });
    }

    /**
     * Shared by bindContent, select-all and item taps to show the selected count in the toolbar
     * title.
     */
    private void setTitleCount(int count) {
        ((SelectionBarBindingBase) binding).toolbar.setTitle(getString(R.string.download_batch_manager_title, count));
    }
}
