/*
 * Shows the albums of one online artist as a paged list and lets the user favorite each album from
 * its menu icon. The artist comes in as a parcelable under "DATA" in the arguments, so instances
 * must be made through newInstance. onCreate reads the artist and builds an ArtistAlbumPresenter
 * with it. initViews builds the adapter, shows the loading view and asks for the first page, and
 * each later page is asked for by the adapter's load-more callback. Results come back through
 * showAlbums, showError and hideLoading, and a favorite-change event on the event bus redraws
 * every row.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.LoadMoreView;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistAlbum;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistAlbumBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineArtistAlbumAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ArtistAlbumContract;
import offline.music.music.downloader.songs.imusic.iplayer.main.playlist.ArtistAlbumPresenter;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;

import org.greenrobot.eventbus.Subscribe;

public class OnlineArtistAlbumFragment extends BaseFragment<OnlineArtistAlbumBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ArtistAlbumContract.View2 {

    private OnlineArtist            artist;
    private ArtistAlbumPresenter    presenter;
    private OnlineArtistAlbumAdapter adapter;

    /**
     * Packs the artist under the "DATA" key that onCreate reads back. OnlineArtistFragment reads
     * the same key, so the string must match in all three places.
     */
    public static OnlineArtistAlbumFragment newInstance(OnlineArtist onlineArtist) {
        OnlineArtistAlbumFragment fragment = new OnlineArtistAlbumFragment();
        Bundle                    bundle   = new Bundle();
        bundle.putParcelable("DATA", onlineArtist);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_artist_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments the artist stays null, and the presenter is still built with that null
        // artist.
        if (bundle != null) {
            artist = bundle.getParcelable("DATA");
        }
        presenter = new ArtistAlbumPresenter(getAppContext(), this, artist);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        // Loading is shown and the empty view hidden until hideLoading decides from the item count
        // whether the list is empty.
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
         presenter.loadAlbums();
    }

    /**
     * Left empty because the presenter is created directly in onCreate, not handed in.
     */
    @Override
    public void setPresenter(ArtistAlbumContract.Presenter presenter) {

    }

    @Override
    public void showAlbums(List<OnlineArtistAlbum> albums) {
        // A non-empty page is appended. If it answered a load-more request, that request is
        // closed. A null or empty page calls loadMoreEnd, which puts the footer into its end
        // state.
        if (albums != null && albums.size() > 0) {
            adapter.addData(albums);
                if (adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError() {
            // Errors only touch an in-progress load-more, which is marked failed so its footer
            // shows that state. Otherwise the rows are left as they are, and hideLoading handles
            // the empty view.
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
    }

    @Override
    public void hideLoading() {
        // The empty view appears only when the adapter holds no rows, for example when the first
        // page came back empty.
        setEmptyViewVisible(adapter.getItemCount() <= 0);
        binding.loadingLayout.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadAlbums();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position with no item is ignored; otherwise the item is cast to OnlineArtistAlbum and
        // opened as a playlist.
        if (adapter.getItem(position) == null) {
            return;
        }
        offline.music.music.downloader.songs.imusic.iplayer.util.Navigator.openPlayList(getActivity(), (OnlineArtistAlbum) adapter.getItem(position));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the menu icon is handled. The item is cast to IOnlinePlayList, so every adapter
        // item must implement it.
        if (id == R.id.iv_menu) {
            Object item = adapter.getItem(position);
            if (presenter != null) {
                IOnlinePlayList album = (IOnlinePlayList) item;
                // Both branches call the same presenter.addToPlayList. An album already stored in
                // PlaylistDaoProxy only adds a confirmation dialog first.
                if (PlaylistDaoProxy.getInstance().containsOnlinePlayList(album)) { //Cancel favorite
                    // If the activity cannot show a dialog, the click is dropped without any
                    // change.
                    if (!DialogHelper.canShowDialog(getActivity())) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.play_list_cancel_favorite_tips_title)
                            .setMessage(R.string.play_list_cancel_favorite_tips_des)
                            .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.addToPlayList(album);
                        }
                    }).show();
                } else {
                    presenter.addToPlayList(album);
                }
            }
        }
    }

    /**
     * An EventBus handler. Only PLAY_LIST_FAVORITE_EVENT matters, and it redraws the whole list so
     * each row's favorite state matches the database again.
     */
    @Subscribe
    public void onEvent(DbChangedSubscriber dbChangedSubscriber) {
        if (TextUtils.equals(dbChangedSubscriber.getEventName(), "PLAY_LIST_FAVORITE_EVENT")) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {

        // The adapter is bound to the RecyclerView before disableLoadMoreIfNotFullPage, because
        // that call works on the bound RecyclerView. Load-more is switched on last, after
        // setAdapter.
        adapter = new OnlineArtistAlbumAdapter(R.layout.holder_online_artist_album);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(this, binding.recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
    }

    private void setEmptyViewVisible(boolean visible) {
        binding.emptyLayout.emptyContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
