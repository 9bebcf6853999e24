/*
 * Shows two entry tiles, each with a bundled image and the title of the item's first or second
 * entry. Tapping a tile's image or title opens the second-level screen for that same entry.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineFirstTitleBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.FirstTitleItem;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

public class OnlineFirstTitleHolder extends BaseQuickHolder<FirstTitleItem, OnlineFirstTitleBinding> implements
        View.OnClickListener {
    public OnlineFirstTitleHolder(OnlineFirstTitleBinding binding) {
        super(binding);
        binding.imageOne.setOnClickListener(this);
        binding.titleOne.setOnClickListener(this);
        binding.imageTwo.setOnClickListener(this);
        binding.titleTwo.setOnClickListener(this);
    }

    @Override
    public void bindData(FirstTitleItem data, List<Object> payloads) {
        super.bindData(data, payloads);
        // A bind with payloads changes nothing here; only a payload-free bind redraws the tiles.
        if (payloads.isEmpty()) {
            bindData(data);
        }
    }

    @Override
    public void bindData(FirstTitleItem data) {
        super.bindData(data);
        // Both images are fixed app resources regardless of data, and only the titles come from
        // the bound item.
        GlideHelper.with(binding.imageOne).load(R.mipmap.img_charts).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.imageOne);
        GlideHelper.with(binding.imageTwo).load(R.mipmap.img_editorpicks).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.imageTwo);
        binding.titleOne.setText(data.getFirst().getTitle());
        binding.titleTwo.setText(data.getSecond().getTitle());
    }


    @Override
    public void onClick(View v) {
        // Taps before the first bind are ignored, since there is no entry to open yet.
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            // Image and title of one tile are deliberately the same target.
            case R.id.iv_one:
            case R.id.tv_one:
                Navigator.openOnlineSecond(context, data.getFirst());
                break;
            case R.id.iv_two:
            case R.id.tv_two:
                Navigator.openOnlineSecond(context, data.getSecond());
                break;
        }
    }
}
