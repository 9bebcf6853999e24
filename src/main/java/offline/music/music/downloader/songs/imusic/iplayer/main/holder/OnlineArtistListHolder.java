/*
 * Binds one row of a sectioned artist list, where each ArtistSection is either a text-only header
 * or an artist item with a cover and a name.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.ArtistSection;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class OnlineArtistListHolder extends BaseQuickHolder<ArtistSection, OnlineArtistListBinding> {

    public OnlineArtistListHolder(OnlineArtistListBinding binding) {
        super(binding);
        // Sets only the horizontal padding, to 24dp on each side; top and bottom keep their layout
        // values.
        itemView.setPadding(ScreenUtils.dpToPx(24f),
                itemView.getPaddingTop(),
                ScreenUtils.dpToPx(24f),
                itemView.getPaddingBottom());
    }

    @Override
    public void bindData(ArtistSection data) {
        super.bindData(data);
        // Both branches set text size, text color and cover visibility because a recycled holder
        // can switch between header and item rows. If either branch skipped one, the other style
        // would carry over. Headers use 18sp in a translucent white, and items use 14sp plain
        // white with the cover loaded through Glide.
        if (data.isHeader) {
            binding.tvTitle.setText(data.header);
            binding.ivCover.setVisibility(View.GONE);
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white_56p_color));
        } else {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            binding.tvTitle.setTextColor(Color.WHITE);
            binding.ivCover.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(this.data.t.getName());
            GlideHelper.with(binding.getRoot())
                    .load(this.data.t.getCoverUrl())
                    .apply(ImageOptions.grayPlaceholderOptions)
                    .into(binding.ivCover);
        }
    }
}
