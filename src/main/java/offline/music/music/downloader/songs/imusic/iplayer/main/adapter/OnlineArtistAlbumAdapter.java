/*
 * Binds OnlineArtistAlbum rows with a cross-faded cover, a title, a track count with the publish
 * date, and a menu icon. The menu icon is selected when the album is already saved as an online
 * playlist. Taps on the menu icon reach the base adapter's item-child click listener through a
 * listener set on each bind.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistAlbum;

public class OnlineArtistAlbumAdapter extends BaseQuickAdapter<OnlineArtistAlbum, BaseViewHolder> {

    public OnlineArtistAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, OnlineArtistAlbum item) {
        bindAlbum(helper, item);
    }

    protected void bindAlbum(BaseViewHolder holder, OnlineArtistAlbum item) {
        ImageView coverView = holder.getView(R.id.iv_cover);
        ImageView menuView = holder.getView(R.id.iv_menu);
        GlideHelper.with(coverView).load(item.getDisPlayCover())
                .transition(new DrawableTransitionOptions().crossFade()).into(coverView);
        PlaylistDaoProxy instance = PlaylistDaoProxy.getInstance();
        boolean checked = instance.containsOnlinePlayList(item);
        menuView.setSelected(checked);
        holder.setText(R.id.tv_title, item.getDisPlayName());
        // The subtitle joins the formatted play_list_count string and the publish time, separated
        // by a slash with spaces around it.
        holder.setText(R.id.tv_content, mContext.getString(R.string.play_list_count, item.getMusicCount()) + " / " + item.getPubDateTime());

        // The listener is replaced on every bind and reads getAdapterPosition at click time, so
        // the reported position follows later inserts or removals. Nothing is sent when no child
        // listener is set.
        holder.getView(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                OnItemChildClickListener listener = OnlineArtistAlbumAdapter.this.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(OnlineArtistAlbumAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
