/*
 * Binds the genres section of an online page: a titled block with a three-column grid of at most
 * six genres and a see-more link. The holder is the click listener for the grid and for its own
 * title views. Title clicks open the full genres screen and grid item clicks open that genre.
 * Child-view clicks in the grid go to the outer adapter captured in setAdapter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.GenresItemAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class GenresHolder extends BaseQuickHolder<GenresFirstType, OnlineCommonBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private GenresItemAdapter itemAdapter;
    private BaseQuickAdapter parentAdapter;

    public GenresHolder(OnlineCommonBinding binding) {
        super(binding);
    }

    /**
     * An empty payload list means a full rebind. Otherwise every grid item is notified with
     * payload 1, so each inner item holder decides what to refresh; an empty grid gets no
     * notification.
     */
    @Override
    public void bindData(GenresFirstType data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            if (itemAdapter.getItemCount() > 0)
                itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
        }
    }

    @Override
    public void bindData(GenresFirstType data) {
        super.bindData(data);
        // The inner adapter is created once per holder and reused. Its listeners, the layout
        // manager and the adapter are set again on every full bind.
        if (itemAdapter == null)
            itemAdapter = new GenresItemAdapter(null);
        itemAdapter.setOnItemChildClickListener(this);
        itemAdapter.setOnItemClickListener(this);
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.recyclerView.setAdapter(itemAdapter);
        ArrayList<GenresFirst> genresSecondTypeArrayList = data.getGenresList();
        // Only the first six genres are shown: a list of 10 is cut to indices 0–5, while a list of
        // 4 is shown whole.
        if (genresSecondTypeArrayList.size() > 6)
            itemAdapter.replaceData(genresSecondTypeArrayList.subList(0, 6));
        else
            itemAdapter.replaceData(genresSecondTypeArrayList);
        itemAdapter.notifyDataSetChanged();
        binding.tvTitle.setText(R.string.genres_title);
        binding.tvSeeMore.setOnClickListener(this);
        binding.titleLayout.setOnClickListener(this);
        RecyclerView.LayoutParams ivPlaylistTracksParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        LinearLayout.LayoutParams hsvPlaylistTracksParams = (LinearLayout.LayoutParams) binding.tvSeeMore.getLayoutParams();
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.tvSeeMore.setVisibility(View.VISIBLE);
        // Paddings are given in dp and converted to pixels: 16 dp on the sides and 24 dp on top
        // for the title bar, and 9 dp on the sides for the grid.
        binding.titleLayout.setPadding(ScreenUtils.dpToPx(16),
                ScreenUtils.dpToPx(24),
                ScreenUtils.dpToPx(16),
                0);
        binding.recyclerView.setPadding(ScreenUtils.dpToPx(9),
                0, ScreenUtils.dpToPx(9), 0);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        parentAdapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // The title bar and the see-more text both open the same screen, passing this holder's
        // genres group.
        int i = view.getId();
        if (i == R.id.title_layout || i == R.id.tv_see_more) {
            //seeMore
            Navigator.openGenresSecond(context, data);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Forwarding passes the inner adapter and the inner position, not this row's. Nothing
        // happens before setAdapter has run or when the outer adapter has no child listener.
        if (parentAdapter == null)
            return;
        BaseQuickAdapter.OnItemChildClickListener parentItemChildClickListener = parentAdapter.getOnItemChildClickListener();
        if (parentItemChildClickListener != null) {
            parentItemChildClickListener.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item from the inner adapter is ignored.
        GenresFirst genresSecondType = itemAdapter.getItem(position);
        if (genresSecondType == null)
            return;
        Navigator.openGenresExpand(binding.getRoot().getContext(), genresSecondType);
    }
}
