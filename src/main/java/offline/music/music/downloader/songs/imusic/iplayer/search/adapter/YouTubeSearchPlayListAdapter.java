/*
 * Binds playlist search results with a cross-faded cover, the name, and a favorite state. The
 * count line is hidden and no count is loaded.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;

public class YouTubeSearchPlayListAdapter extends BaseQuickAdapter<IPlayList, BaseViewHolder> {
    public YouTubeSearchPlayListAdapter(int layoutResId, @Nullable List<IPlayList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IPlayList item) {
        convertPlaylist(helper, item);
    }

    protected void convertPlaylist(BaseViewHolder helper, IPlayList playlist) {
        ImageView imageView = helper.getView(R.id.search_playlist_result_cover);
        GlideHelper.with(imageView)
                .load(playlist.getDisPlayCover())
                .apply(ImageOptions.PLAYER_LIST_OPTIONS)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
        helper.setText(R.id.search_playlist_result_item_title, playlist.getDisPlayName());
        // Hidden on every bind, so no row in this list ever shows the content line.
        helper.getView(R.id.search_playlist_result_item_content).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.search_playlist_result_item_favorite);
        // Items that do not implement IOnlinePlayList make this cast throw ClassCastException.
        helper.getView(R.id.search_playlist_result_item_favorite).setSelected(
                PlaylistDaoProxy.getInstance().containsOnlinePlayList((IOnlinePlayList) playlist));
    }
}
