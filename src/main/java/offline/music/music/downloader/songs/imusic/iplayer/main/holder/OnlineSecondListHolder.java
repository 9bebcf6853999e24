/*
 * Shows one second-level entry as its title and a cover loaded from the entry's image address,
 * with a gray placeholder while it loads.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;

public class OnlineSecondListHolder extends BaseQuickHolder<OnlineSecondType, OnlineArtistListBinding> {
    public OnlineSecondListHolder(OnlineArtistListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineSecondType data) {
        super.bindData(data);

        // This holder overrides only the full bind, so any extra handling of payload binds is left
        // to the base class.
        binding.tvTitle.setText(this.data.getTitle());

        GlideHelper.with(binding.getRoot()).load(this.data.getImg()).apply(ImageOptions.grayPlaceholderOptions).into(binding.ivCover);
    }

}
