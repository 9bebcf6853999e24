/*
 * Binds a home-page recommendation section that holds its own nested list. The constructor creates
 * a RecommendationItemAdapter and fills nothing. The first full bind loads it with the first
 * playlist of each of the section's first two entries, plus their image strings as tags. Item
 * clicks open the playlist and log an event. Child clicks are logged and forwarded to the outer
 * adapter's child-click listener, which setAdapter captures. The title bar and the see-more view
 * open the whole section. Later binds only refresh the nested rows with payload 1.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.business.analytics.EventLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.main.adapter.RecommendationItemAdapter;

public class RecommendationHolder extends BaseQuickHolder<OnlineFirstType, OnlineCommonBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initViews from the constructor. An empty data list marks a section that has not
     * been filled yet.
     */
    private RecommendationItemAdapter itemAdapter;
    /**
     * The outer list's adapter, kept so clicks inside the nested list can reach its child-click
     * listener.
     */
    private BaseQuickAdapter baseAdapter;

    public RecommendationHolder(OnlineCommonBinding binding) {
        super(binding);
        initViews();
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter adapter) {
        baseAdapter = adapter;
        return super.setAdapter(adapter);
    }

    @Override
    public void bindData(OnlineFirstType data, List<Object> payloads) {
        super.bindData(data, payloads);
        // Empty payloads mean a full bind. With payloads only the nested rows are refreshed, and
        // only if there are any.
        if (payloads.isEmpty()) {
            bindData(data);
        } else if (itemAdapter.getItemCount() > 0){
            itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
        }
    }

    @Override
    public void bindData(OnlineFirstType data) {
        super.bindData(data);
        // Title and content are filled only while the nested list is empty. Once filled, later
        // full binds only refresh the existing rows.
        if (itemAdapter.getData().isEmpty()) {
            binding.tvTitle.setText(data.getTitle());
            itemAdapter.replaceData(getFirstTwoPlayLists());
            itemAdapter.setTags(getFirstTwoTitles());
            binding.tvSeeMore.setOnClickListener(this);
            binding.titleLayout.setOnClickListener(this);
        } else {
            itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount(), 1);
        }

    }

    /**
     * Collects getImg() of the first two entries, and the item holder loads these as covers by
     * position. Any exception, such as a section with one entry, is swallowed, so that case
     * returns a one-element list.
     */
    private List<String> getFirstTwoTitles() {
        ArrayList<String> tmp = new ArrayList<>();
        try {
            for (int i = 0; i < 2; i++) {
                OnlineSecondType item = data.getContents().get(i);
                tmp.add(item.getImg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Walks the same two entries and takes the first PlayListData of each. If entry 1 has an empty
     * list, get(0) throws, so entry 0 is kept and the result has one item, matching the tag order
     * by index.
     */
    private List<PlayListData> getFirstTwoPlayLists() {
        ArrayList<PlayListData> tmp = new ArrayList<>();
        try {
            for (int i = 0; i < 2; i++) {
                OnlineSecondType item = data.getContents().get(i);
                tmp.add(item.getPlayListData().get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Runs from the constructor, so the nested adapter exists before any bind. The title bar
     * starts hidden.
     */
    private void initViews() {
        itemAdapter = new RecommendationItemAdapter(null);
        itemAdapter.bindToRecyclerView(binding.recyclerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        binding.titleLayout.setVisibility(View.GONE);
        binding.titleLayout.setPadding(0, ScreenUtils.dpToPx(24), 0, 0);
        binding.recyclerView.setPadding(ScreenUtils.dpToPx(8), 0, ScreenUtils.dpToPx(8), 0);

        itemAdapter.setOnItemClickListener(this);
        itemAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayListData easePal = (PlayListData) adapter.getData().get(position);
        Navigator.openPlayList(context, easePal);
        reportRankClick(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Until setAdapter has run, child clicks are dropped and no event is logged.
        if (baseAdapter == null) {
            return;
        }
        reportRankClick(position);
        BaseQuickAdapter.OnItemChildClickListener listener = baseAdapter.getOnItemChildClickListener();
        if (listener != null) {
            // Forwards the nested adapter and nested position, so the outer listener sees
            // positions within this section.
            listener.onItemChildClick(adapter, view, position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_more:
            case R.id.title_layout:
                //查看更多
                Navigator.openOnlineSecond(context, data);
                break;
        }
    }

    /**
     * Position 0 logs the first event name and every other position logs the second.
     */
    private void reportRankClick(int position) {
        EventLogger.logEvent(context, position == 0 ? "首页排行榜1" : "首页排行榜2");
    }
}
