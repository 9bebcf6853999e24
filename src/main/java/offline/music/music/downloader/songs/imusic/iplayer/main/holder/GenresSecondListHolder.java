/*
 * Binds one genre into an artist-list style row: its name becomes the title and its cover is
 * loaded with the gray placeholder options.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;

public class GenresSecondListHolder extends BaseQuickHolder<GenresFirst, OnlineArtistListBinding> {

    public GenresSecondListHolder(OnlineArtistListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(GenresFirst data) {
        // The lines below read this.data rather than the argument, so they rely on the base bind
        // having stored the argument there.
        super.bindData(data);
        binding.tvTitle.setText(this.data.getName());
        GlideHelper.with(binding.getRoot())
                .load(this.data.getCoverUrl())
                .apply(ImageOptions.grayPlaceholderOptions)
                .into(binding.ivCover);
    }

}
