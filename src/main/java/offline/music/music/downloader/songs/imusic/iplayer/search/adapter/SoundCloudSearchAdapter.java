/*
 * Binds Music search results into rows with cover, title, artist name, a formatted play count, and
 * download and favorite states. The play count and its icon appear only for a nonzero view count.
 * Clicks on the favorite, like and more icons are registered for the screen to handle.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicCoverResolver;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.TextFormatter;

public class SoundCloudSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public SoundCloudSearchAdapter(int layoutResId, @Nullable List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        convertSong(helper, item);
    }

    protected void convertSong(BaseViewHolder helper, Music song) {
        ImageView imageView = helper.getView(R.id.search_result_item_cover);
        GlideHelper.with(imageView)
                .load(
                        MusicCoverResolver.getCoverSource(song)
                )
                .apply(ImageOptions.PLAYER_LIST_OPTIONS
                )
                .into(imageView);
        TextView playCountView = helper.getView(R.id.search_result_item_play_count);
        helper.setText(R.id.search_result_item_title, song.getShowTitle())
                .setText(R.id.search_result_item_content, song.getArtistName());
        // A view count of exactly 0 hides both the count text and its icon. Any other value,
        // including a negative one, shows both, with the count formatted by
        // TextFormatter.formatCount.
        if (song.getViewCount() == 0) {
            playCountView.setVisibility(View.GONE);
            helper.getView(R.id.search_result_item_play_count_img).setVisibility(View.GONE);
        } else {
            // Both views are made visible again because a recycled row may have hidden them for an
            // earlier zero-count song.
            helper.getView(R.id.search_result_item_play_count_img).setVisibility(View.VISIBLE);
            playCountView.setVisibility(View.VISIBLE);
            helper.setText(R.id.search_result_item_play_count, TextFormatter.formatCount(
                    mContext,
                    song.getViewCount())
            );
        }
        // The like icon is hidden when downloading is disabled, but its selected state is set from
        // isDownloaded either way.
        helper.getView(R.id.search_result_item_like)
                .setVisibility(
                        PlayerUtils.isDownloadEnabled()
                                ? View.VISIBLE
                                : View.GONE
                );
        helper.getView(R.id.search_result_item_like).setSelected(song.isDownloaded());
        helper.getView(R.id.search_result_item_favorite)
                .setSelected(PlaylistDaoProxy.getInstance().containsMusic(song));
        // Child clicks registered here reach the adapter's item-child click listener, which
        // decides what each icon does.
        helper.addOnClickListener(R.id.search_result_item_favorite);
        helper.addOnClickListener(R.id.search_result_item_like);
        helper.addOnClickListener(R.id.search_result_item_more);
    }
}
