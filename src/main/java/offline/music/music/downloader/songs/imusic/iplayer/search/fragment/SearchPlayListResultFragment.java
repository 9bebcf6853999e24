/*
 * Shows playlist search results for one source, chosen by the boolean argument set in newInstance.
 * The base class builds the adapter through bindPlayService and turns search events into
 * startSearch calls. The presenter, injected through setPresenter, fetches results and calls back
 * the view methods here to replace or append rows and to switch the load-more, empty, error and
 * loading states. Tapping an item's favourite button passes that playlist to the presenter and
 * then schedules one delayed redraw, so the button's state catches up.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.DelayUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.search.contract.SearchPlaylistContract;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.SoundCloudSearchPlayListAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.search.adapter.YouTubeSearchPlayListAdapter;

public class SearchPlayListResultFragment
        extends SearchResultBaseFragment
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        SearchPlaylistContract.SearchPlayListView {

    /**
     * Backing list given to whichever adapter bindPlayService builds; afterwards rows change only
     * through adapter calls such as addData, replaceData and getData().clear().
     */
    private List<IPlayList> playLists = new ArrayList<>();
    private SearchPlaylistContract.SearchPlayListPresenter presenter;
    /**
     * Handle of the pending delayed redraw, kept so a newer tap or onDestroy can cancel it.
     */
    private Subscription refreshTask;

    /**
     * The flag is stored under "KEY_IS_YOUTUBE", the key the base initViews reads back, so both
     * sides must use the same key.
     */
    public static SearchPlayListResultFragment newInstance(boolean isYoutube) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_YOUTUBE", isYoutube);
        SearchPlayListResultFragment fragment = new SearchPlayListResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter bindPlayService() {
        // Runs from the base initViews after isYoutube has been read from the arguments, so the
        // right adapter is chosen; both adapters use the same item layout and the same backing
        // list.
        return isYoutube ? new YouTubeSearchPlayListAdapter(R.layout.search_playlist_result_item, playLists) :
                new SoundCloudSearchPlayListAdapter(R.layout.search_playlist_result_item, playLists);
    }

    @Override
    public void startSearch(boolean isNew, String query) {
        // TextUtils.isEmpty covers both null and "", so a blank query starts nothing and leaves
        // the current rows alone.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Kept so that load-more and retry can repeat the same query without being given it again.
        this.keyword = query;
        // A new search clears the old rows at once, so they do not stay on screen while the
        // presenter fetches.
        if (isNew) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // The presenter must have been set through setPresenter before any search event arrives.
        presenter.showResult(isNew, query);
    }

    @Override
    protected void retryLoad() {
        // Retry reruns the last keyword as a new search; if no keyword was ever set, startSearch
        // returns without doing anything.
        startSearch(true, keyword);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more always asks for the next page of the stored keyword, with isNew false so the
        // current rows stay.
        presenter.showResult(false, keyword);
    }

    @Override
    public void setPresenter(SearchPlaylistContract.SearchPlayListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void appendPlayLists(List<IPlayList> playLists) {
        adapter.addData(playLists);
    }

    @Override
    public void showPlayLists(List<IPlayList> newPlayLists) {
        adapter.replaceData(newPlayLists);
    }

    @Override
    public void loadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showEmpty(boolean loading) {
        // Despite the parameter name, true shows the no-results layout and false hides it.
        binding.noSongsLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(boolean empty) {
        binding.noNetworkLayout.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean refreshing) {
        binding.loadingLayout.loadingView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        logEvent();
        // Position indexes this fragment's adapter data, and the row there is opened as a playlist
        // screen.
        Navigator.openPlayList(getActivity(), (IPlayList) this.adapter.getData().get(position));
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.search_playlist_result_item_favorite) {
            // The cast requires that every row carrying a favourite button is an IOnlinePlayList.
            final IOnlinePlayList playList = (IOnlinePlayList) adapter.getData().get(position);
            // A selected button goes through a confirmation dialog built from the cancel-favourite
            // strings; with no network that path returns silently and shows no dialog.
            if (view.isSelected()) {
                if (!DialogHelper.isNetworkAvailable(getActivity())) {
                    return;
                }
                new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setTitle(R.string.play_list_cancel_favorite_tips_title)
                        .setMessage(R.string.play_list_cancel_favorite_tips_des)
                        .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.showPlaylist(playList);
                                // The list is redrawn only after the delay, not right away.
                                scheduleRefresh();
                            }
                        })
                        .show();
            } else {
                presenter.showPlaylist(playList);
                scheduleRefresh();
            }
        }
    }

    // Cancels any pending refresh and redraws the list shortly afterwards
    private void scheduleRefresh() {
        // Cancelling first means quick repeated taps end in one redraw, 100 ms after the last tap.
        DelayUtil.unsubscribe(refreshTask);
        refreshTask = DelayUtil.runDelayed(100L, new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending redraw so the runnable does not touch the adapter after the fragment
        // is destroyed.
        DelayUtil.unsubscribe(refreshTask);
    }
}
