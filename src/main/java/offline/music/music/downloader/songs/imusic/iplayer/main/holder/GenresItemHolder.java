/*
 * Binds one genre cell of the grid: its name and a circle-cropped cover with a medium placeholder.
 * The play/pause button is hidden and its listener cleared once, at construction, and no bind
 * shows it again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineGenresItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class GenresItemHolder extends BaseQuickHolder<GenresFirst, OnlineGenresItemBinding> {

    public GenresItemHolder(OnlineGenresItemBinding binding) {
        super(binding);
        binding.playPauseButton.setVisibility(View.GONE);
        binding.playPauseButton.setOnClickListener(null);
    }

    @Override
    public void bindData(GenresFirst data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        }
    }

    @Override
    public void bindData(GenresFirst data) {
        super.bindData(data);
        binding.titleText.setText(data.getName());
        GlideHelper.with(binding.getRoot().getContext())
                .load(data.getCoverUrl())
                .apply(ImageOptions.placeholderMedium)
                .transform(new CircleCrop())
                .into(binding.coverImage);
    }
}
