/*
 * Shows a section as a horizontal strip of up to four entries, with a title and a "see more" link.
 * Each full bind re-creates the layout manager, reattaches the inner adapter, copies the trimmed
 * contents into a reused list, and swaps that list into the adapter. Tapping an entry opens its
 * playlist directly when it holds exactly one, or an expanded page when it holds several. Child
 * clicks are passed up to the outer feed adapter, and payload rebinds are pushed down to the inner
 * items as a range change.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.OnlineCommonItemAdapter;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class OnlineCommonHolder extends BaseQuickHolder<OnlineFirstType, OnlineCommonBinding>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private OnlineCommonItemAdapter commonAdapter;
    /**
     * Outer feed adapter, captured in setAdapter and used only to relay child clicks.
     */
    private BaseQuickAdapter quickAdapter;
    /**
     * Reused across binds; fillDisplayedTypes clears and refills it each time.
     */
    private List<OnlineSecondType> displayedTypes;

    public OnlineCommonHolder(OnlineCommonBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineFirstType data, List<Object> payloads) {
        super.bindData(data, payloads);
        // An empty payload list means a full rebind; otherwise every inner item is notified with
        // payload 1. commonAdapter is only created on a full bind, so a payload bind must come
        // after at least one full bind.
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            if (commonAdapter.getItemCount() > 0) {
                commonAdapter.notifyItemRangeChanged(0, commonAdapter.getItemCount(), 1);
            }
        }
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        quickAdapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void bindData(OnlineFirstType data) {
        super.bindData(data);
        // The adapter is built once and kept, but its listeners are set again on every bind.
        if (commonAdapter == null) {
            commonAdapter = new OnlineCommonItemAdapter(null);
        }
        commonAdapter.setOnItemChildClickListener(this);
        commonAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager;
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(commonAdapter);

        fillDisplayedTypes(this.data);
        commonAdapter.replaceData(displayedTypes);
        commonAdapter.notifyDataSetChanged();

        if (this.data.getTitle() != null) {
            binding.tvTitle.setText(this.data.getTitle());
        }

        RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Only the section whose primary title is exactly "Recommendation" loses the "see more"
        // link and the title click. INVISIBLE keeps the link's space, so the title row's layout
        // does not shift.
        if (TextUtils.equals("Recommendation", this.data.getPrimaryTitle())) {
            binding.tvSeeMore.setVisibility(View.INVISIBLE);
            binding.titleLayout.setOnClickListener(null);
        } else {
            binding.titleLayout.setOnClickListener(this);
            binding.tvSeeMore.setVisibility(View.VISIBLE);
        }
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.titleLayout.setPadding(ScreenUtils.dpToPx(16f), ScreenUtils.dpToPx(12f), ScreenUtils.dpToPx(16f), 0);
        binding.recyclerView.setPadding(ScreenUtils.dpToPx(8f), 0, ScreenUtils.dpToPx(8f), 0);
    }

    private void fillDisplayedTypes(OnlineFirstType data) {
        // Caps the list at four entries: 6 contents give the first 4, 2 contents give both, and
        // null contents give an empty list.
        if (displayedTypes == null) {
            displayedTypes = new ArrayList<>();
        } else {
            displayedTypes.clear();
        }
        if (data.getContents() != null) {
            int total = 4;
            int size = data.getContents().size();
            if (size <= total) {
                total = size;
            }
            displayedTypes.addAll(data.getContents().subList(0, total));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout:
            case R.id.tv_see_more:
                Navigator.openOnlineSecond(context, data);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The relay passes the inner adapter and the inner position to the outer listener.
        if (quickAdapter == null) {
            return;
        }
        BaseQuickAdapter.OnItemChildClickListener clickListener = quickAdapter.getOnItemChildClickListener();
        if (clickListener != null) {
            clickListener.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the inner strip's items; a missing entry or a null playlist list
        // ends the tap.
        OnlineSecondType secondType = commonAdapter.getItem(position);
        if (secondType == null) {
            return;
        }
        ArrayList<PlayListData> playListDatas = secondType.getPlayListData();
        if (playListDatas == null) {
            return;
        }
        // Exactly one playlist opens directly, with the entry's image set as its display cover.
        // Two or more open the expanded page, and an empty list does nothing.
        if (playListDatas.size() == 1) {
            PlayListData playListData = playListDatas.get(0);
            playListData.setDisPlayCover(secondType.getImg());
            Navigator.openPlayList(context, playListData);
        } else if (playListDatas.size() > 1) {
            Navigator.openOnlineSecondExpand(binding.getRoot().getContext(), secondType);
        }
    }
}
