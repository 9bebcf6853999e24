/*
 * Binds an OnlineSecondType entry into the banner row layout, loading its image through
 * GlideHelper into the cover view with a center crop. Unlike the banner holder, it sets no title
 * text.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BannerItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineSecondType;

public class ChatItemHolder extends BaseQuickHolder<OnlineSecondType, BannerItemBinding> {

    public ChatItemHolder(BannerItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineSecondType data) {
        super.bindData(data);
        // A new RequestOptions is built on each bind, so each row's load carries its own
        // CenterCrop transform.
        GlideHelper.with(context)
                .load(data.getImg())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .transform(new CenterCrop()))
                .into(binding.cover);
    }

    public void clear() {
    }
}
