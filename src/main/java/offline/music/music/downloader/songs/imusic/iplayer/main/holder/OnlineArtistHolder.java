/*
 * Shows a home-feed row of artists that fetches its own data. The constructor collapses the row to
 * zero height and starts a request, and only a non-empty reply expands the row into a three-column
 * grid through an inner adapter. A tap on the title or "see more" opens the full artist list, and
 * a tap on a grid cell opens that artist. Child-view clicks inside the grid are passed up to the
 * outer feed adapter's listener, and payload rebinds are pushed down to the grid items instead of
 * rebinding the row.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineArtistAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class OnlineArtistHolder extends BaseQuickHolder<OnlineFirstType, OnlineArtistBinding2>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Inner grid adapter. It is created empty in the constructor and filled only when the fetch
     * returns artists.
     */
    private OnlineArtistAdapter artistAdapter;
    /**
     * Outer feed adapter, captured in setAdapter and used only to relay child clicks from the
     * grid.
     */
    private BaseQuickAdapter quickAdapter;

    public OnlineArtistHolder(OnlineArtistBinding2 binding) {
        super(binding);
        //initially collapse the layout
        itemView.getLayoutParams().height = 0;
        artistAdapter = new OnlineArtistAdapter(null);
        loadArtists();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        quickAdapter = adapter;
        return super.setAdapter(adapter);
    }

    private void expandList() {
        // Height 0 marks the collapsed state, and WRAP_CONTENT is a negative constant. After the
        // first expansion this check fails, and nothing in this class resets the height, so the
        // grid setup runs at most once.
        if (itemView.getLayoutParams().height == 0) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.recyclerView.setFocusableInTouchMode(false);
            binding.recyclerView.requestFocus();
            binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            binding.titleLayout.setPadding(0, ScreenUtils.dpToPx(16f), 0, 0);
            binding.recyclerView.setAdapter(artistAdapter);
            artistAdapter.setOnItemClickListener(this);
            artistAdapter.setOnItemChildClickListener(this);
            binding.titleLayout.setOnClickListener(this);
            binding.tvSeeMore.setOnClickListener(this);
        }
    }

    private void loadArtists() {
        // Calls getArtists with the arguments 1 and 3 and maps the ApiResponse down to its data
        // list. The request runs on the io scheduler, and results are delivered on the main thread
        // so onNext can touch views.
        ServiceFactory.getCachedService(context.getApplicationContext())
                .getArtists(1, 3)
                .map(new Func1() {
                    @Override
                    public Object call(Object response) {
                        return unwrap((ApiResponse) response);
                    }

                    public List<OnlineArtist> unwrap(ApiResponse<ArrayList<OnlineArtist>> apiResponse) {
                        return apiResponse.getData();
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<List<OnlineArtist>>() {
                    @Override
                    public void onNext(List<OnlineArtist> artists) {
                        super.onNext(artists);
                        // A null or empty reply leaves the row collapsed at zero height.
                        if (artists != null && artists.size() > 0) {
                            expandList();
                            artistAdapter.replaceData(artists);
                        }
                    }
                });
    }

    @Override
    public void bindData(OnlineFirstType data, List<Object> payloads) {
        super.bindData(data, payloads);
        // An empty payload list means a full rebind. Any payload instead re-notifies every grid
        // item with payload 1, so nested items get a partial update. Nothing is notified while the
        // grid is still empty.
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            if (artistAdapter.getItemCount() > 0) {
                artistAdapter.notifyItemRangeChanged(0, artistAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    public void bindData(OnlineFirstType data) {
        super.bindData(data);
        // The title is only overwritten when present, so a null title keeps the text the view
        // already shows.
        if (this.data.getTitle() != null) {
            binding.tvTitle.setText(this.data.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout:
            case R.id.tv_see_more:
                Navigator.openOnlineArtists(context);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the inner grid's data, not the outer feed. A null entry is ignored.
        OnlineArtist artist = artistAdapter.getData().get(position);
        if (artist != null) {
            Navigator.openArtist(context, artist);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The relay passes the inner adapter and the inner position, so the outer listener
        // receives grid positions, not feed positions.
        if (quickAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener clickListener = quickAdapter.getOnItemChildClickListener();
        if (clickListener != null) {
            clickListener.onItemChildClick(adapter, view, position);
        }
    }
}
