/*
 * Feeds the online music home screen, a list of mixed section items, by choosing one holder and
 * layout per view type and handing all binding to holders from the BaseQuickHolder family. Full
 * binds go through the base adapter and end in convert. Partial binds that carry a payload go
 * straight to the holder's payload-aware bindData. refreshPlayingState and refreshDailySongs are
 * called from outside to repaint sections with payload 1, which reaches the holders through
 * bindWithPayloads. playingPosition carries over between refreshPlayingState calls, so the section
 * marked last time can be repainted before a new one is chosen.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.base.log.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.data.PlayListData;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineBannerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineCommonBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineDailyBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineFirstTitleBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondTitleBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.GenresHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineArtistHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineBannerHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineChatsHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineCommonHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineDailyItemViewHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineFirstTitleHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlineSecondTitleHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.RecommendationHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class OnlineMusicAdapter extends
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Index in mData of the section last marked as playing, or -1 when none; refreshPlayingState
     * repaints this index first and then overwrites it.
     */
    private int playingPosition = -1;

    public OnlineMusicAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    // View types are the hash codes of the section keys.
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if ("BANNER".hashCode() == viewType) {
            return new OnlineBannerHolder(OnlineBannerBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else if ("Recommendation".hashCode() == viewType) {
            return new RecommendationHolder(OnlineCommonBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else if ("Daily Songs".hashCode() == viewType) {
            return new OnlineDailyItemViewHolder(OnlineDailyBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else if ("Charts".hashCode() == viewType) {
            // Charts sections inflate the banner layout but bind through their own holder class.
            return new OnlineChatsHolder(OnlineBannerBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else if ("Artists".hashCode() == viewType) {
            return new OnlineArtistHolder(OnlineArtistBinding2.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else if ("Genres".hashCode() == viewType) {
            return new GenresHolder(OnlineCommonBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        } else if ("ONLINE_SECOND_TITLE".hashCode() == viewType) {
            return new OnlineSecondTitleHolder(OnlineSecondTitleBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false));
        } else if ("ONLINE_FIRST_TITLE".hashCode() == viewType) {
            return new OnlineFirstTitleHolder(OnlineFirstTitleBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false));
        } else {
            // Any view type that matches none of the keys above falls back to the common holder
            // and layout.
            return new OnlineCommonHolder(OnlineCommonBinding.inflate(LayoutInflater.from(
                    parent.getContext()), parent, false));
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
       // Reached only on a full bind, when bindWithPayloads passes an empty payload list on to the
       // base adapter.
       bindItem(helper,item);
    }

    /**
     * Items whose holder is not a BaseQuickHolder stay unbound, so a new view type needs a holder
     * from that family to show any data.
     */
    protected void bindItem(BaseViewHolder helper, final MultiItemEntity item) {
        if (helper instanceof BaseQuickHolder) {
            ((BaseQuickHolder) helper).bindData(item);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        bindWithPayloads(holder, position, payloads);
    }

    /**
     * An empty payload list means a full rebind through the base adapter and convert. Any payload,
     * such as the 1 posted by the refresh methods, skips that path so the holder can update only
     * what changed. position is used directly as an index into mData.
     */
    public void bindWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (holder instanceof BaseQuickHolder) {
                ((BaseQuickHolder) holder).bindData(mData.get(position), payloads);
            }
        }
    }

    public void refreshPlayingState() {
        try {
            // There is nothing to scan in a missing or empty list, and playingPosition is left as
            // it was.
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // The old section is repainted first, so its playing mark can clear even when the new
            // state matches nothing.
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 1);
            }
            String playingId = PlayerUtils.getPlayingListId();
            // With no playing list, the marker is cleared after the old section was repainted, and
            // no section is searched.
            if (TextUtils.isEmpty(playingId)) {
                playingPosition = -1;
                return;
            }

            for (int i = 0; i < mData.size(); i++) {
                MultiItemEntity multiItemEntity = mData.get(i);
                if (multiItemEntity != null && multiItemEntity instanceof OnlineFirstType) {
                    OnlineFirstType onlineFirstType = (OnlineFirstType) multiItemEntity;
                    // Sections without contents are skipped before any title check, so a Daily
                    // Songs section with null contents is not repainted here.
                    if (onlineFirstType.getContents() == null) {
                        continue;
                    }
                    // Daily Songs is repainted on every call but is never recorded as
                    // playingPosition, and the scan continues to later sections.
                    if (TextUtils.equals("Daily Songs",
                            onlineFirstType.getPrimaryTitle())) {
                        notifyItemChanged(i, 1);
                    }
                    // Genres and Artists sections are matched by the playing id's prefix, the enum
                    // constant's name, instead of by scanning their items, and the first such
                    // match ends the whole method. For example, an id that starts with the GENRES
                    // name marks the Genres section and returns.
                    if (TextUtils.equals("Genres",
                            onlineFirstType.getPrimaryTitle()) && playingId.startsWith(OnlinePlayListType.GENRES.name())) {
                        notifyItemChanged(i, 1);
                        this.playingPosition = i;
                        return;
                    }
                    if (TextUtils.equals("Artists",
                            onlineFirstType.getPrimaryTitle()) && playingId.startsWith(OnlinePlayListType.ARTIST_SONGS.name())) {
                        notifyItemChanged(i, 1);
                        this.playingPosition = i;
                        return;
                    }
                    // Every other section is matched by comparing each of its PlayListData playing
                    // ids with the current id.
                    for (OnlineSecondType second : onlineFirstType.getContents()) {
                        if (second == null || second.getPlayListData() == null) {
                            continue;
                        }
                        List<PlayListData> playListDataList = second.getPlayListData();
                        for (PlayListData data : playListDataList) {
                            if (data == null || !TextUtils.equals(data.getPlayingListId(), playingId)) {
                                continue;
                            }
                            playingPosition = i;
                            notifyItemChanged(i, 1);
                            // break leaves only the innermost loop. The remaining second types and
                            // later sections are still scanned, each match is repainted, and
                            // playingPosition ends on the last section that matched.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan is logged and swallowed, and playingPosition keeps
            // whatever value it held at that point.
            Logger.log("TAG", e.toString());
        }
    }

    /**
     * Repaints every Daily Songs section with payload 1, without checking contents and without
     * touching playingPosition.
     */
    public void refreshDailySongs() {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            MultiItemEntity multiItemEntity = mData.get(i);
            if (multiItemEntity == null || !(multiItemEntity instanceof OnlineFirstType)) {
                continue;
            }
            OnlineFirstType onlineFirstType = (OnlineFirstType) multiItemEntity;
            if (TextUtils.equals("Daily Songs",
                    onlineFirstType.getPrimaryTitle())) {
                notifyItemChanged(i, 1);
            }
        }
    }
}
