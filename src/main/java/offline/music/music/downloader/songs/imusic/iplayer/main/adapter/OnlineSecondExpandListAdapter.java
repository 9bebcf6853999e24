/*
 * Lists the PlayListData rows of an expanded online section, one OnlineSecondExpandListHolder per
 * row. Full binds go through convert, and payload binds go straight to the holder.
 * refreshPlayingState is called from outside: it repaints the previously playing row with payload
 * 1, then marks the first row whose playing id equals the player's current one.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.base.log.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondExpandListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineSecondExpandListHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class OnlineSecondExpandListAdapter extends BaseQuickAdapter<PlayListData, OnlineSecondExpandListHolder> {

    public OnlineSecondExpandListAdapter(List<PlayListData> data) {
        super(data);
    }

    @Override
    protected OnlineSecondExpandListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void convert(OnlineSecondExpandListHolder helper, PlayListData item) {
        bindData(helper, item);
    }

    /**
     * A subclass can override this, and bindData, to change the layout or how a row is shown.
     */
    protected OnlineSecondExpandListHolder createHolder(ViewGroup parent, int viewType) {
        return new OnlineSecondExpandListHolder(OnlineSecondExpandListBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    protected void bindData(OnlineSecondExpandListHolder helper, PlayListData item) {
        helper.bindData(item);
    }

    @Override
    public void onBindViewHolder(OnlineSecondExpandListHolder holder, int position, List<Object> payloads) {
        bindWithPayloads(holder, position, payloads);
    }

    /**
     * Empty payloads take the base adapter's full bind path. Any payload, such as the 1 from
     * refreshPlayingState, is handed to the holder together with the item at index position in
     * mData.
     */
    public void bindWithPayloads(OnlineSecondExpandListHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.bindData(mData.get(position), payloads);
        }
    }

    /**
     * Index of the row last marked as playing, or -1 when none.
     */
    private int playingPosition = -1;

    public void refreshPlayingState() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // The previous row is repainted first so its mark clears even if no row matches now;
            // when nothing matches, playingPosition keeps that old index.
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 1);
            }
            String playingId = PlayerUtils.getPlayingListId();
            if (TextUtils.isEmpty(playingId)) {
                playingPosition = -1;
                return;
            }
            for (int i = 0; i < mData.size(); i++) {
                PlayListData data = mData.get(i);
                if (data == null || !TextUtils.equals(data.getPlayingListId(), playingId)) {
                    continue;
                }
                playingPosition = i;
                notifyItemChanged(i, 1);
                // Only the first row with a matching id is marked.
                return;
            }
        } catch (Exception e) {
            Logger.log("TAG", e.toString());
        }
    }
}
