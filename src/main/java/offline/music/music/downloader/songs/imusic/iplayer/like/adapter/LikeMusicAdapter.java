/*
 * Fills a row for each Music item from a layout the caller gives, setting its cover, icons, texts
 * and playing highlight in one pass. The layout must contain every view id that bindHolder looks
 * up.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.adapter;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class LikeMusicAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {

    public LikeMusicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        bindHolder(helper, item);
    }

    protected void bindHolder(BaseViewHolder holder, Music item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        GlideHelper.with(ivCover)
                .load(MusicCoverResolver.getCoverSource(item))
                .apply(ImageOptions.placeholderSmall)
                .into(ivCover);
        View videoIcon = holder.getView(R.id.iv_video);
        View ivDownloadComplete = holder.getView(R.id.iv_download_complete);
        // Both markers are set to shown or gone for every item and never left as they were,
        // because a recycled row still carries the previous item's state.
        videoIcon.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        ivDownloadComplete.setVisibility(item.isDownloaded() ? View.VISIBLE : View.GONE);
        // The menu view is registered as a child click, so its taps reach the adapter's item-child
        // listener rather than the row's item click.
        holder.setText(R.id.tv_author, item.getArtist())
                .setText(R.id.tv_name, item.getShowTitle())
                .setText(R.id.tv_file_size, Formatter.formatFileSize(mContext, item.getFileSize()))
                .addOnClickListener(R.id.iv_menu)
        ;

        // A row counts as playing only when both its list id and its key match the player's.
        // TextUtils.equals treats two nulls as equal.
        boolean isPlaying = TextUtils.equals(item.getPlayingListId(), PlayerUtils.getPlayingListId()) &&
                TextUtils.equals(PlayerUtils.getPlayingKey(),item.getPrimarykey());
        holder.itemView.setActivated(isPlaying);
    }
}
