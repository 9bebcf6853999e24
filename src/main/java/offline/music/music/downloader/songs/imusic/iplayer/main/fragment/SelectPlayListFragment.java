/*
 * Shows a list of playlist entries loaded from PlayListRepositoryImpl.loadEditorsPicks on an io
 * thread, with all groups expanded. A tap opens AddSelectedMusicFragment with the playListId taken
 * from the arguments and the tapped entry's id. The screen closes itself when an ADD_MUSIC_EVENT
 * arrives through the event bus. Its single load subscription is released in onDestroy.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import rx.Subscription;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ArtistBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.HomeDataSource;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.PlayListRepositoryImpl;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.SelectPlayListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

import org.greenrobot.eventbus.Subscribe;

public class SelectPlayListFragment extends BasePlayerFragment<ArtistBaseBinding>
        implements BaseQuickAdapter.OnItemClickListener {

    private SelectPlayListAdapter adapter;
    private HomeDataSource repository;
    private Subscription subscription;
    /**
     * Read from the arguments in bindPlayService; stays 0 when there are no arguments or the key
     * is missing.
     */
    private long playListId;

    /**
     * Pairs with bindPlayService, which reads the same playListId key.
     */
    public static Bundle createArguments(long playListId) {
        Bundle arguments = new Bundle();
        arguments.putLong("playListId", playListId);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        repository = new PlayListRepositoryImpl();
    }

    //-----------------------Start Life Cycle----------------------//
    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_play_list;
    }

    @Override
    protected void initViews() {
        // Order matters: playListId is read first, then the adapter is created, so the adapter
        // exists by the time loadPlayLists delivers data to it on the main thread.
        bindPlayService();
        setupToolbarAndList();
        loadPlayLists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onPlayServiceReady() {
        // Refreshes the list once the service is ready, using the same path as a song change.
        onMusicChanged(playService.getCurrentMusic());
    }

    //-----------------------Music Change----------------------//

    @Override
    public void onMusicChanged(Music music) {
        // Nothing happens until both the service and the adapter exist; the music argument is not
        // read, and the whole list is simply redrawn.
        if (playService == null) {
            return;
        }

        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity data = (MultiItemEntity) this.adapter.getItem(position);
        if (data == null) {
            return;
        }
        // Types 0 and 1 are cast to PlayList and their own id is passed on; type -4 carries none,
        // so -1L is sent as the second id.
        switch (data.getItemType()) {
            case 0:
            case 1:
                Navigator.navigateTo(getActivity(),
                        AddSelectedMusicFragment.class,
                        AddSelectedMusicFragment.newArguments(playListId, ((PlayList) data).getPlayListId()));
                break;
            case -4:
                Navigator.navigateTo(getActivity(),
                        AddSelectedMusicFragment.class,
                        AddSelectedMusicFragment.newArguments(playListId, -1L));
                break;
        }
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }


    /**
     * Any DbChangedSubscriber posted with the name ADD_MUSIC_EVENT closes this screen; other names
     * are ignored.
     */
    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        if ("ADD_MUSIC_EVENT".equals(event.getEventName())) {
            finish();
        }
    }

    private void setupToolbarAndList() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter and its click listener are set up only once, so calling this again keeps the
        // existing adapter and its data.
        if (adapter == null) {
            adapter = new SelectPlayListAdapter();
            adapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void loadPlayLists() {
        // Any earlier load is cancelled first, so only the latest result reaches the adapter.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = repository.loadEditorsPicks()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> list) {
                        super.onNext(list);
                        // A null or empty result leaves the adapter's current rows in place;
                        // otherwise the rows are replaced and every group is expanded.
                        if (list != null && list.size() > 0) {
                            adapter.replaceData(list);
                            adapter.expandAll();
                        }
                    }
                });
    }

    /**
     * Only copies the playListId argument into the field; with no arguments the field keeps its
     * previous value.
     */
    public void bindPlayService() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        playListId = args.getLong("playListId", 0);
    }

}
