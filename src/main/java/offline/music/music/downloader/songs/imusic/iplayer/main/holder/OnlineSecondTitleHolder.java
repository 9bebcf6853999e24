/*
 * Shows two tiles. The first is a fixed customised-mix tile with a bundled image and fixed text,
 * and the second is built from the item's second entry. Tapping a tile opens the type screen for
 * the matching entry, and the first tile's tap is also logged as an event.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import com.android.business.analytics.EventLogger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondTitleBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.SecondTitleItem;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

public class OnlineSecondTitleHolder extends BaseQuickHolder<SecondTitleItem, OnlineSecondTitleBinding> implements
        View.OnClickListener {
    public OnlineSecondTitleHolder(OnlineSecondTitleBinding binding) {
        super(binding);
        binding.imageOne.setOnClickListener(this);
        binding.titleOne.setOnClickListener(this);
        binding.imageTwo.setOnClickListener(this);
        binding.titleTwo.setOnClickListener(this);
    }

    @Override
    public void bindData(SecondTitleItem data, List<Object> payloads) {
        super.bindData(data, payloads);
        // Binds with payloads leave the tiles as they are.
        if (payloads.isEmpty()) {
            bindData(data);
        }
    }

    @Override
    public void bindData(SecondTitleItem data) {
        super.bindData(data);
        // The first tile's look does not depend on data at all; data.getFirst() is used only as
        // the click target.
        GlideHelper.with(binding.imageOne).load(R.mipmap.img_custom_mix).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.imageOne);
        GlideHelper.with(binding.imageTwo).load(data.getSecond().getImg()).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.imageTwo);
        binding.titleOne.setText(R.string.customized_music_playlist_des);
        binding.titleTwo.setText(data.getSecond().getTitle());
    }


    @Override
    public void onClick(View v) {
        // Taps before the first bind are ignored.
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_one:
            case R.id.tv_one: {
                // Only the first tile is logged; the second tile opens its screen without an
                // event.
                EventLogger.logEvent(context, "首页定制歌单");
                Navigator.openOnlineSecondType(context, data.getFirst());
            }
            break;
            case R.id.iv_two:
            case R.id.tv_two:
                Navigator.openOnlineSecondType(context, data.getSecond());
                break;
        }
    }
}
