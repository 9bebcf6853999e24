/*
 * Lists the genres of one GenresFirstType and opens the expanded view of a tapped genre. onCreate
 * takes the type from the "DATA" argument and builds a GenresSecondPresenter for it. initViews
 * fills the adapter straight from the type's own genre list. Further pages come only through the
 * adapter's load-more callback, which calls loadGenres; it appends presenter pages and ends,
 * completes or fails the footer. After each request the spinner is hidden, and the empty view is
 * shown when no rows remain.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ToolbarListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.GenresSecondListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.GenresSecondPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;

public class GenresSecondListFragment extends BaseFragment<ToolbarListBinding> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private GenresSecondListAdapter adapter;
    private GenresSecondPresenter presenter;
    private GenresFirstType genreType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        Bundle args = getArguments();
        // Without arguments the fragment finishes, and genreType and presenter stay null.
        if (args == null) {
            finish();
            return;
        }
        genreType = args.getParcelable("DATA");
        presenter = new GenresSecondPresenter(genreType);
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
        binding.toolbar.setTitle(R.string.genres_title);
        adapter = new GenresSecondListAdapter();
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAppContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        // The first rows come from the type itself, not from the presenter, so no spinner is shown
        // when the screen opens.
        adapter.replaceData(genreType.getGenresList());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row is a GenresFirst, and openGenresExpand receives that item.
        GenresFirst item = (GenresFirst) this.adapter.getData().get(position);
        Navigator.openGenresExpand(getActivity(), item);
    }

    @Override
    public void onLoadMoreRequested() {
        loadGenres(false);
    }

    //加载流派列表数据
    private void loadGenres(final boolean refresh) {
        // With no next page the footer is ended: it is hidden when there are 5 or fewer rows and
        // left showing the end state otherwise; for example, 12 rows gives loadMoreEnd(false).
        if (!presenter.hasNextPage()) {
            adapter.loadMoreEnd(adapter.getItemCount() > 5 ? false : true);
            return;
        }
        if (refresh) {
            adapter.getData().clear();
            binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
            binding.emptyImage.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
        }
        presenter.requestPage().subscribe(new ListSubscriber<ArrayList<GenresFirst>>() {
            @Override
            public void onNext(ArrayList<GenresFirst> genresFirsts) {
                super.onNext(genresFirsts);
                // A null or empty page ends paging; otherwise the page is appended after the
                // genres already shown.
                if (genresFirsts == null || genresFirsts.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(genresFirsts);
                    if (adapter.isLoading()) {
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure marks any pending load-more as failed, then onFinally is run here to
                // hide the spinner and refresh the empty view.
                if (adapter.isLoading()) {
                    adapter.loadMoreFail();
                }
                adapter.notifyDataSetChanged();
                onFinally();
            }

            @Override
            public void onFinally() {
                super.onFinally();
                // View updates are skipped if the fragment is no longer attached when the result
                // arrives.
                if (!isAdded()) {
                    return;
                }
                binding.loadingLayout.loadingView.setVisibility(View.GONE);
                showEmptyState(adapter.getData().isEmpty());
            }
        });
    }

    //歌单是否为空的提示状态
    protected void showEmptyState(boolean empty) {
        if (empty) {
            // A return of 0 from getNetworkType selects the no-network image; any other value
            // selects the no-songs image.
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
