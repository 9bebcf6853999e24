/*
 * Binds Music search results into rows with cover, title, artist name, and download and favorite
 * states. Clicks on the favorite, like and more icons are registered for the screen to handle.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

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

public class YoutubeSearchAdapter extends BaseQuickAdapter<Music, BaseViewHolder> {
    public YoutubeSearchAdapter(int layoutResId, @Nullable List<Music> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Music item) {
        convertSong(helper, item);
    }

    protected void convertSong(BaseViewHolder helper, Music song) {
        ImageView imageView = helper.getView(R.id.search_result_item_cover);
        // If the layout has no cover view, binding stops here. None of the other fields or click
        // listeners are set for that row.
        if (null == imageView) {
            return;
        }
        GlideHelper.with(imageView)
                .load(
                        MusicCoverResolver.getCoverSource(song)
                )
                .apply(ImageOptions.PLAYER_LIST_OPTIONS
                )
                .into(imageView);
        // The like icon is hidden when downloading is disabled; its selected state still follows
        // isDownloaded.
        helper.getView(R.id.search_result_item_like)
                .setVisibility(
                        PlayerUtils.isDownloadEnabled()
                                ? View.VISIBLE
                                : View.GONE
                );
        helper.getView(R.id.search_result_item_like).setSelected(song.isDownloaded());
        helper.getView(R.id.search_result_item_favorite)
                .setSelected(PlaylistDaoProxy.getInstance().containsMusic(song));
        helper.setText(R.id.search_result_item_title, song.getShowTitle());
        // The artist line is made visible on each bind before its text is set, so a row previously
        // hidden shows it again.
        helper.setVisible(R.id.search_result_item_content, true)
                .setText(R.id.search_result_item_content, song.getArtistName());
        helper.addOnClickListener(R.id.search_result_item_favorite);
        helper.addOnClickListener(R.id.search_result_item_like);
        helper.addOnClickListener(R.id.search_result_item_more);
    }
}
