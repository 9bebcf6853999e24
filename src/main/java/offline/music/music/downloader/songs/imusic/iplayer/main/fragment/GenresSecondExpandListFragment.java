/*
 * Shows one genre's playlists in a two-column grid, loaded page by page, and lets each entry be
 * opened or played in place. onCreate reads the GenresFirst from the arguments and builds a
 * presenter for it. initViews then sets the toolbar title from it, connects the adapter's
 * load-more to onLoadMoreRequested and makes the first request. loadPlaylists asks the presenter
 * for the next page, appends the results and drives the load-more footer, then hides the spinner
 * and updates the empty view. Player callbacks refresh the adapter's playing marks, and
 * onItemChildClick pauses, resumes or starts a list through playService.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BasePlayerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ToolbarListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.GenresPlayList2;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.GenresSecondExpandListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.GenresSecondExpandPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class GenresSecondExpandListFragment extends BasePlayerFragment<ToolbarListBinding> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private GenresSecondExpandListAdapter adapter;
    private GenresSecondExpandPresenter presenter;
    private GenresFirst genresFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        Bundle args = getArguments();
        // Without arguments the fragment finishes at once, and genresFirst and presenter stay
        // null.
        if (args == null) {
            finish();
            return;
        }
        genresFirst = args.getParcelable("KEY_LIST_CONTENT_ACTIVITY");
        presenter = new GenresSecondExpandPresenter(genresFirst);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_sencond_list;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.setTitle(genresFirst.getName());
        // Starts with no data; rows arrive through addData in loadPlaylists.
        adapter = new GenresSecondExpandListAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        // The first load passes refresh = true, so the list is cleared and the spinner shown
        // before the request.
        loadPlaylists(true);
    }

    @Override
    protected void onPlayServiceReady() {

    }

    /**
     * Play state, queue and pause changes only refresh which row is marked as playing; the data is
     * not reloaded.
     */
    @Override
    public void onPlayStateChanged() {
        super.onPlayStateChanged();
        bindPlayService();
    }

    @Override
    public void onPlayerQueueUpdated() {
        bindPlayService();
    }

    @Override
    public void onPlayPaused() {
        bindPlayService();
    }

    @Override
    public void onMusicChanged(Music music) {

    }

    /**
     * A playlist change redraws every row; adapter is null until initViews has run.
     */
    @Override
    public void onPlaylistChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //加载歌单信息
    private void loadPlaylists(final boolean refresh) {
        // When the presenter has no further page, the footer is ended instead of making a request:
        // with 5 or fewer rows it is hidden (gone = true), and with 6 or more the end-of-list
        // footer stays visible.
        if (!presenter.hasNextPage()) {
            adapter.loadMoreEnd(adapter.getItemCount() > 5 ? false : true);
            return;
        }
        if (refresh) {
            // A refresh drops the current rows and shows the spinner, hiding any earlier empty
            // message.
            adapter.getData().clear();
            binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
            binding.emptyImage.setVisibility(View.GONE);
        }
        presenter.requestPage().subscribe(new ListSubscriber<ArrayList<GenresPlayList>>() {
            @Override
            public void onNext(ArrayList<GenresPlayList> genresPlayLists) {
                super.onNext(genresPlayLists);
                // A null or empty page ends paging; otherwise the rows are appended and a pending
                // load-more is marked complete.
                if (genresPlayLists == null || genresPlayLists.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(genresPlayLists);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more puts the footer into its fail state; onFinally is then run
                // here so the spinner and the empty view are updated after an error too.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                onFinally();
            }

            @Override
            public void onFinally() {
                super.onFinally();
                // The result may arrive after the fragment is detached, and then the views are not
                // touched.
                if (!isAdded()) {
                    return;
                }
                binding.loadingLayout.loadingView.setVisibility(View.GONE);
                // Emptiness is judged on all rows held, so a failed later page leaves earlier rows
                // on screen.
                showEmptyState(adapter.getData().isEmpty());
            }
        });
    }

    private void bindPlayService() {
        if (adapter != null) {
            adapter.refreshPlayingState();
        }
    }

    /**
     * 每个item的点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the tapped playlist; position indexes the adapter's data, whose GenresPlayList
        // items are cast to IPlayList.
        Navigator.openPlayList(getActivity(), (IPlayList) this.adapter.getData().get(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Play controls do nothing until the play service is bound.
        if (playService == null) {
            return;
        }
        GenresPlayList item = (GenresPlayList) this.adapter.getData().get(position);
        // A selected child view is treated as the playing state, so tapping it pauses.
        if (view.isSelected()) {
            pausePlayback();
        } else {
            String playingListId = PlayerUtils.getCurrentListId();
            if (item != null) {
                // If the player already holds this same list, tapping toggles between pause and
                // resume instead of restarting the list.
                if (TextUtils.equals(playingListId, item.getPlayingListId())) {
                    if (PlayerManager.getInstance().isPlaying()) {
                        pausePlayback();
                    } else {
                        playService.resume();
                    }
                } else {
                    //播放item
                    GenresPlayList2 genresPlayingList = new GenresPlayList2(item);
                    // A different list is wrapped in GenresPlayList2 and handed to
                    // playService.play.
                    playService.play(genresPlayingList, null, 0);
                }
            }
        }
    }

    private void pausePlayback() {
        if (playService != null) {
            playService.pause();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadPlaylists(false);
    }

    //歌单是否为空的提示状态
    protected void showEmptyState(boolean empty) {
        if (empty) {
            // A return of 0 from getNetworkType picks the no-network image; any other value picks
            // the no-songs image.
            if (NetworkUtils.getNetworkType(getAppContext()) == 0) {
                binding.emptyImage.setImageResource(R.drawable.ic_no_network);
            } else {
                binding.emptyImage.setImageResource(R.drawable.ic_no_songs);
            }
            binding.emptyImage.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }
}
