/*
 * Binds Music rows for a numbered song list: cover, title, artist, download and favorite states, a
 * highlight for the playing song, and a number from the row position. Clicks on the like, favorite
 * and menu icons are registered as child clicks for the owning screen to handle.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class SearchTopSongsAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public SearchTopSongsAdapter(int layoutResId, @Nullable List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        convertSong(helper, item);
    }

    protected void convertSong(BaseViewHolder helper, Music item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideHelper.with(imageView)
                .load(
                        MusicCoverResolver.getCoverSource(item)
                )
                .apply(ImageOptions.PLAYER_LIST_OPTIONS
                )
                .into(imageView);
        View likeView = helper.getView(R.id.iv_like);
        // The like icon shows download state. It is hidden when downloading is disabled or the
        // track is LOCAL_MP4 or LOCAL_MP3; otherwise it is shown and selected when isDownloaded is
        // true.
        if (PlayerUtils.isDownloadEnabled()) {
            if (
                    item.getMusicType() == MusicType.LOCAL_MP4
                            || item.getMusicType() == MusicType.LOCAL_MP3
            ) {
                likeView.setVisibility(View.GONE);
            } else {
                boolean isOffline = item.isDownloaded();
                likeView.setVisibility(View.VISIBLE);
                likeView.setSelected(isOffline);
            }
        } else {
            likeView.setVisibility(View.GONE);
        }
        // likeView is reused here for the favorite icon, which is selected when the playlist store
        // already contains this track.
        likeView = helper.getView(R.id.iv_favorite);
        likeView.setSelected(PlaylistDaoProxy.getInstance().containsMusic(item));
        helper.setText(R.id.tv_author, item.getArtist())
                .setText(R.id.tv_name, item.getShowTitle())
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.iv_favorite)
                .addOnClickListener(R.id.iv_menu);
        // A row is activated only when both its playing list id and its primary key match the
        // player's current values, so the same track in another list stays unhighlighted.
        // TextUtils.equals treats two nulls as equal.
        boolean isActivated = TextUtils.equals(item.getPlayingListId(), PlayerUtils.getPlayingListId())
                && TextUtils.equals(PlayerUtils.getPlayingMusicKey(), item.getPrimarykey());
        helper.itemView.setActivated(isActivated);
        // The number is the raw adapter position as text. The first row reads 0, or 1 if one
        // header view sits above it.
        helper.setText(R.id.tv_number, helper.getAdapterPosition() + "");
    }
}
