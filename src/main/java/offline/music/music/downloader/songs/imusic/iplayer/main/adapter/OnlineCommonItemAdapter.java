/*
 * Shows OnlineSecondType items through OnlineCommonItemHolder views built from
 * OnlineCommonItemBinding. Full binds arrive through the base adapter's convert, which calls
 * bindSecondType. The onBindViewHolder override routes payload binds to bindWithPayloads. That
 * method gives the holder both the item and the payload list, so a partial change skips the full
 * bindData(item).
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineCommonItemHolder;

public class OnlineCommonItemAdapter
        extends BaseQuickAdapter<OnlineSecondType, BaseQuickHolder> {

    public OnlineCommonItemAdapter(List<OnlineSecondType> data) {
        super(data);
    }

    @Override
    protected BaseQuickHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseQuickHolder baseQuickHolder, OnlineSecondType item) {
        bindSecondType(baseQuickHolder, item);
    }

    @Override
    public void onBindViewHolder(BaseQuickHolder holder, int position, List payloads) {
        bindWithPayloads((BaseQuickHolder) holder, position, payloads);
    }

    protected BaseQuickHolder createItemHolder(ViewGroup parent, int viewType) {
        OnlineCommonItemBinding binding = OnlineCommonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OnlineCommonItemHolder(binding);
    }

    protected void bindSecondType(BaseQuickHolder holder, OnlineSecondType item) {
        holder.bindData(item);
    }

    /**
     * An empty payload list marks an ordinary bind and is passed to the base adapter unchanged.
     * Any other list causes the item at this position to be read from mData and rebound with the
     * payloads.
     */
    public void bindWithPayloads(BaseQuickHolder holder, int positionStart, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positionStart, payloads);
        } else {
            OnlineSecondType item = mData.get(positionStart);
            holder.bindData(item, payloads);
        }
    }
}
