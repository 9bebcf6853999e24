/*
 * Binds a list of OnlineSecondType items, one OnlineSecondListHolder per item, using the artist
 * list layout, and hands each item to the holder's bindData. The adapter is built with null data,
 * so its items are supplied later through the base adapter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineSecondListHolder;

public class OnlineSecondListAdapter extends
        BaseQuickAdapter<OnlineSecondType, OnlineSecondListHolder> {

    public OnlineSecondListAdapter() {
        super(null);
    }

    @Override
    protected OnlineSecondListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(OnlineSecondListHolder helper, OnlineSecondType item) {
        bindData(helper, item);
    }

    /**
     * A subclass can override this, and bindData, to change the layout or how each item is shown.
     */
    protected OnlineSecondListHolder createHolder(ViewGroup parent, int viewType) {
        return new OnlineSecondListHolder(OnlineArtistListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(OnlineSecondListHolder helper, OnlineSecondType item) {
        helper.bindData(item);
    }
}
