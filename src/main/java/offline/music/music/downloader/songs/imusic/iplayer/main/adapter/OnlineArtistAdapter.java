/*
 * Shows OnlineArtist items through OnlineArtistItemHolder views and supports partial updates.
 * RecyclerView's payload bind goes to bindWithPayloads. With no payloads, the base adapter
 * performs a full bind that ends in convert and bindArtist. With payloads, the holder alone
 * handles the change through bindData(item, payloads).
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineArtistItemHolder;

public class OnlineArtistAdapter extends BaseQuickAdapter<OnlineArtist, OnlineArtistItemHolder> {

    public OnlineArtistAdapter(List<OnlineArtist> data) {
        super(data);
    }

    @Override
    protected OnlineArtistItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void convert(OnlineArtistItemHolder artistViewHolder, OnlineArtist item) {
        bindArtist(artistViewHolder, item);
    }

    @Override
    public void onBindViewHolder(OnlineArtistItemHolder holder, int position, List payloads) {
        bindWithPayloads(holder, position, payloads);
    }

    protected OnlineArtistItemHolder createItemHolder(ViewGroup parent, int viewType) {
        OnlineArtistItemBinding binding = OnlineArtistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OnlineArtistItemHolder(binding);
    }

    protected void bindArtist(OnlineArtistItemHolder holder, OnlineArtist item) {
        holder.bindData(item);
    }

    /**
     * The item is taken straight from mData at the given position. Example: notifyItemChanged(2,
     * payload) rebinds row 2 with that payload, while notifyItemChanged(2) arrives with an empty
     * list and takes the full path.
     */
    public void bindWithPayloads(OnlineArtistItemHolder holder, int positionStart, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positionStart, payloads);
        } else {
            OnlineArtist item = mData.get(positionStart);
            holder.bindData(item, payloads);
        }
    }
}
