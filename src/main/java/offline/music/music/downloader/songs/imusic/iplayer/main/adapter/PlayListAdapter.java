/*
 * Shows the playlist screen's mixed rows by mapping each view type to a holder and layout, and
 * binds every row through the holder's bindData. Rows of type -2 are expandable headers whose
 * clicks expand or collapse the rows below them, but only in list mode 0; subclasses change
 * getListMode and createHolder to reuse the list elsewhere. The refresh and update methods are
 * called from outside after data or playback changes. Each finds a row in mData, changes or
 * re-reads it, and posts notifyItemChanged for that index. playingPosition carries over between
 * refreshPlayingPosition calls so the row marked last time can be repainted.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.base.log.Logger;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.ExpandableHeader;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DividingLineBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListAddNewBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemSystemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayListControllerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.YoutubeImportBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.ControllerHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.DividingLineHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.LocalPlayListHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.OnlinePlayListHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.PlayListAddNewHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.PlayListHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.SystemPlayListHolder;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.YoutubeImportHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class PlayListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseQuickHolder> {

    public PlayListAdapter() {
        super(null);
    }

    @Override
    protected BaseQuickHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Types map as -2 controller header, -1 add-new row, -3 import row, -5 dividing line, -4 local
     * playlist, 0 system playlist and 2 online playlist; any other type falls back to
     * PlayListHolder. Local and system playlists share the same layout. Holders that take a mode
     * receive getListMode() at creation, so a subclass's mode is fixed into each holder.
     */
    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -2:
                return new ControllerHolder(PlayListControllerBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false), getListMode());
            case -1:
                return new PlayListAddNewHolder(ItemPlayListAddNewBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false), getListMode());
            case 2:
                return new OnlinePlayListHolder(ItemPlayListBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false));
            case -3:
                return new YoutubeImportHolder(YoutubeImportBaseBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false));
            case 0:
                return new SystemPlayListHolder(ItemSystemPlayListBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false), getListMode());
            case -5:
                return new DividingLineHolder(DividingLineBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false));
            case -4:
                return new LocalPlayListHolder(ItemSystemPlayListBinding.inflate(LayoutInflater.from
                        (parent.getContext()), parent, false), getListMode());
        }
        return new PlayListHolder(ItemPlayListBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false), getListMode());
    }

    // Mode handed to the holders; subclasses change it.
    protected int getListMode() {
        return 0;
    }

    @Override
    protected void convert(final BaseQuickHolder holder, MultiItemEntity item) {
        bindItem(holder, item);
    }

    /**
     * The click listener is set again on every bind and replaces the one from a recycled view. It
     * reads the holder's adapter position at click time, not at bind time, because expanding or
     * collapsing shifts rows. A -2 row must hold an ExpandableHeader, or the cast throws.
     */
    protected void bindItem(final BaseQuickHolder holder, MultiItemEntity item) {
        holder.bindData(item);
        if (holder.getItemViewType() == -2 && getListMode() == 0) {
            final ExpandableHeader header = (ExpandableHeader) item;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // getAdapterPosition returns -1 while the row has no position, and a stale
                    // position can run past mData; both are ignored.
                    if (pos >= 0 && pos < mData.size()) {
                        // The header's own expanded flag picks the action: an expanded header
                        // collapses its children, and a collapsed one expands them.
                        if (header.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts only mData and returns 0 for a null list; the loops below use this same count.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Finds the first playlist of type RECENT_PLAY, makes it reload its play music tables, and
     * repaints only that row with payload 0; any later recent playlist is not touched.
     */
    public void resetRecentPlayList() {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                MultiItemEntity item = mData.get(i);
                if (item instanceof PlayList) {
                    PlayList playList = (PlayList) item;
                    LocalPlayListType type = playList.getLocalPlayListType();
                    if (type != null && type == LocalPlayListType.RECENT_PLAY) {
                        playList.resetPlayMusicTables();
                        notifyItemChanged(i, 0);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Index of the row last marked as playing, or -1 when none.
     */
    private int playingPosition = -1;

    public void refreshPlayingPosition() {
        try {
            if (mData == null || mData.size() <= 0) {
                return;
            }
            // The old row is repainted with payload 0 before the search, so its mark can clear.
            if (playingPosition != -1) {
                notifyItemChanged(playingPosition, 0);
            }
            String playingId = PlayerUtils.getPlayingListId();
            for (int i = 0; i < getItemCount(); i++) {
                MultiItemEntity entity = mData.get(i);
                // A row of type -4 matches when the player reports the fixed local id, whatever
                // the row's own id. This check runs before the id comparison, and the first match
                // ends the search.
                if (entity.getItemType() == -4 && TextUtils.equals(playingId, "LOCAL_PLAY_LIST_ID")) {
                    playingPosition = i;
                    notifyItemChanged(i, 0);
                    break;
                }
                String playListId = null;
                if (entity instanceof IPlayList) {
                    playListId = ((IPlayList) entity).getPlayingListId();
                }
                // If no row matches, playingPosition keeps its old index. Any exception in the
                // search is logged and swallowed.
                if (TextUtils.equals(playingId, playListId)) {
                    playingPosition = i;
                    notifyItemChanged(i, 0);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.log("TAG", e.toString());
        }
    }

    /**
     * Finds the stored PlayList with the same playlist id and updates that object in place: it
     * copies the new cover path, makes it reload its musics and play music tables, and repaints
     * the row with payload 1. Null input is ignored, and only the first match changes.
     */
    public void updatePlayList(PlayList playList) {
        if (playList == null) {
            return;
        }
        try {
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < getItemCount(); i++) {
                    MultiItemEntity entity = mData.get(i);
                    if (entity instanceof PlayList) {
                        PlayList data = (PlayList) entity;
                        if (data.getPlayListId().equals(playList.getPlayListId())) {
                            data.setCoverPath(playList.getCoverPath());
                            data.resetMusics();
                            data.resetPlayMusicTables();
                            notifyItemChanged(i, 1);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("TAG", e.toString());
        }
    }

    /**
     * Repaints the first row of type -4 with payload 1 so its holder re-reads its data; no data
     * changes here.
     */
    public void refreshLocalPlayList() {
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                if (mData.get(i).getItemType() == -4) {
                    notifyItemChanged(i, 1);
                    break;
                }
            }
        }
    }
}
