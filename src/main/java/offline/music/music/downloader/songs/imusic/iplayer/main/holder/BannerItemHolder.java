package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import com.bumptech.glide.c.d.a.g_2;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BannerItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.BannerType;

/**
 * Binds a BannerType to the cover image and the title; nothing else in the binding is touched.
 */
public class BannerItemHolder extends BaseQuickHolder<BannerType, BannerItemBinding> {

    public BannerItemHolder(BannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(BannerType data) {
        super.bindData(data);
        // A new options object wrapping g_2 is built on every bind, so no request options are
        // shared between rows.
        GlideHelper.with(context)
                .b(data.getImageUrl())
                .b(new com.bumptech.glide.f.g_2()
                        .a(new g_2()))
                .a(binding.cover);
        binding.title.setText(data.getTitle());
    }

    /**
     * Does nothing: this holder keeps no fields of its own to reset.
     */
    public void clear() {
    }

}
