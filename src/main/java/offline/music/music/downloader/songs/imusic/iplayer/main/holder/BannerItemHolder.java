/*
 * Binds one banner entry to a list row. The entry's image URL is loaded through GlideHelper into
 * the cover view, center-cropped to fill it, and its title is written to the title text.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BannerItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.BannerType;

public class BannerItemHolder extends BaseQuickHolder<BannerType, BannerItemBinding> {

    public BannerItemHolder(BannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(BannerType data) {
        // The base bind runs first; the context and binding used below are inherited from the base
        // holder.
        super.bindData(data);
        // A new options object wrapping CenterCrop is built on every bind, so no request options are
        // shared between rows.
        GlideHelper.with(context)
                .load(data.getImageUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .transform(new CenterCrop()))
                .into(binding.cover);
        binding.title.setText(data.getTitle());
    }

    public void clear() {
    }

}
