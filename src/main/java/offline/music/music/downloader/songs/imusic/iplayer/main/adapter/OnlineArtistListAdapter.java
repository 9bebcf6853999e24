/*
 * Shows ArtistSection entries through OnlineArtistListHolder rows and lets callers find where a
 * section header sits. The list starts as null, which BaseQuickAdapter treats as empty.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import offline.music.music.downloader.songs.imusic.iplayer.data.ArtistSection;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineArtistListHolder;

public class OnlineArtistListAdapter
        extends BaseQuickAdapter<ArtistSection, OnlineArtistListHolder> {


    public OnlineArtistListAdapter() {
        super(null);
    }

    @Override
    protected OnlineArtistListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected void convert(OnlineArtistListHolder gridListHolder, ArtistSection item) {
        bindArtistList(gridListHolder, item);
    }

    protected OnlineArtistListHolder createItemHolder(ViewGroup parent, int viewType) {
        OnlineArtistListBinding binding = OnlineArtistListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OnlineArtistListHolder(binding);
    }

    protected void bindArtistList(OnlineArtistListHolder holder, ArtistSection item) {
        holder.bindData(item);
    }

    /**
     * A linear scan that returns the first index in mData whose header equals the given one, or -1
     * if none does. TextUtils.equals treats two nulls as equal. Example: with headers [A, B, C],
     * looking up B gives 1 and looking up D gives -1.
     */
    public int findHeaderPosition(String header) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(header, mData.get(i).header)) {
                return i;
            }
        }
        return -1;
    }
}
