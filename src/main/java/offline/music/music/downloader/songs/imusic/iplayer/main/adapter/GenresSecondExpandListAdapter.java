/*
 * Lists GenresPlayList entries through GenresSecondExpandListHolder and tracks which row belongs
 * to the playlist now playing. refreshPlayingState compares each item's playing-list id with the
 * player's. It sends partial updates with payload 1 to the old and new rows. bindWithPayloads
 * routes such payload updates to the holder's bindData(item, payloads) instead of a full bind.
 * Binding reaches only holders that are BaseQuickHolder instances; other holders are left
 * untouched.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.base.log.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondExpandListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.GenresSecondExpandListHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class GenresSecondExpandListAdapter
        extends BaseQuickAdapter<GenresPlayList, BaseViewHolder> {

    /**
     * Index of the row last marked as playing, or -1 when no row is marked.
     */
    private int playingPosition = -1;

    public GenresSecondExpandListAdapter(List<GenresPlayList> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        OnlineSecondExpandListBinding binding =
                OnlineSecondExpandListBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);
        return new GenresSecondExpandListHolder(binding);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GenresPlayList item) {
        bindPlayList(baseViewHolder, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        bindWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    protected void bindPlayList(BaseViewHolder holder, GenresPlayList item) {
        if (holder instanceof BaseQuickHolder) {
            ((BaseQuickHolder) holder).bindData(item);
        }
    }

    /**
     * Empty payloads fall back to the base adapter's full bind, which calls convert. Otherwise the
     * item at this position is rebound with the payloads only.
     */
    public void bindWithPayloads(BaseViewHolder holder, int positionStart, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, positionStart, payloads);
        } else {
            GenresPlayList item = mData.get(positionStart);
            if (holder instanceof BaseQuickHolder) {
                ((BaseQuickHolder) holder).bindData(item, payloads);
            }
        }
    }

    /**
     * The old row is refreshed first so it can clear its highlight even when playback has stopped.
     * Example: playingPosition is 3 and item 7 matches the current id, so rows 3 and 7 each get a
     * payload-1 update and playingPosition becomes 7. If no item matches, playingPosition keeps
     * its earlier value.
     */
    public void refreshPlayingState() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            if (playingPosition != -1) {
                this.notifyItemChanged(playingPosition, 1);
            }

            String playingListId = PlayerUtils.getPlayingListId();
            if (TextUtils.isEmpty(playingListId)) {
                playingPosition = -1;
                return;
            }

            for (int i = 0; i < mData.size(); i++) {
                GenresPlayList item = mData.get(i);
                if (item != null
                        && TextUtils.equals(item.getPlayingListId(), playingListId)) {

                    playingPosition = i;
                    this.notifyItemChanged(i, 1);
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception during the refresh is logged under the tag TAG and swallowed, so
            // callers never see it.
            Logger.log("TAG", e.toString());
        }
    }
}
