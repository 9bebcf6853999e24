/*
 * Lists PlayListData rows in a RecyclerView through BaseQuickAdapter. Each row is a
 * ChatsItemBinding wrapped in a RecommendationItemHolder. A full bind goes from convert to
 * bindData, while a bind that carries payloads skips convert and passes the payloads straight to
 * the holder for a partial refresh. The adapter also holds a list of tag strings through getTags
 * and setTags.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ChatsItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.RecommendationItemHolder;

public class RecommendationItemAdapter extends BaseQuickAdapter {
    private int selectedIndex = -1;
    /**
     * Starts empty; setTags replaces the reference with whatever list is passed.
     */
    private List<String> tags = new ArrayList<>();


    public RecommendationItemAdapter(List data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new RecommendationItemHolder(ChatsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Data reaches only holders that extend BaseQuickHolder.
     */
    protected void bindData(BaseViewHolder helper, final PlayListData playListData) {
       if(helper instanceof BaseQuickHolder){
           ((BaseQuickHolder) helper).bindData(playListData);
       }
    }

    /**
     * An empty payload list means a full bind through the superclass. Otherwise the item at
     * position is passed with its payloads so the holder can update just the changed parts.
     */
    public void bindWithPayloads(BaseViewHolder helper, final int position, List<Object> payloads){
        if(payloads.isEmpty()){ //没有要刷新的数据
            super.onBindViewHolder(helper, position, payloads);
        }else{
            if(helper instanceof BaseQuickHolder) {
                ((BaseQuickHolder) helper).bindData(mData.get(position), payloads);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Sends RecyclerView's payload-aware bind into bindWithPayloads.
        bindWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Casts each item to PlayListData, so the data list must hold only PlayListData objects.
        bindData(helper, (PlayListData) item);
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
