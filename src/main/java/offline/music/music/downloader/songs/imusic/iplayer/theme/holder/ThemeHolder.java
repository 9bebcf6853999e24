/*
 * Binds one theme cell: it loads the theme's background into the cover image and sets two flags.
 * The selected flag and the item view's selected state follow whether the item's URL equals the
 * current theme URL. The default flag follows whether the URL equals the fixed value
 * "#2a5f8d,#1f2647".
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ThemeHolderBinding;
import offline.music.music.downloader.songs.imusic.iplayer.theme.ThemeBackgrounds;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class ThemeHolder extends BaseQuickHolder<ThemeItem, ThemeHolderBinding> {

    public ThemeHolder(ThemeHolderBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(ThemeItem themeItem) {
        super.bindData(themeItem);

        // A Bitmap background is kept out of the disk cache; any other background uses Glide's
        // automatic strategy.
        Object bg = ThemeBackgrounds.createBackground(themeItem.getUrl());
        boolean isBitmap = bg instanceof Bitmap;

        GlideHelper.with(binding.ivCover)
                .load(bg)
                .diskCacheStrategy(isBitmap ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivCover);

        // Read on every bind, so a notifyDataSetChanged after a theme change moves the flags to
        // the new choice.
        String curThemeUrl = PlayerUtils.getCurrentThemeUrl();
        boolean isSelected = themeItem.getUrl().equals(curThemeUrl);
        boolean isDefault = TextUtils.equals(themeItem.getUrl(), "#2a5f8d,#1f2647");

        binding.ivSelectFlag.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        binding.ivDefaultFlag.setVisibility(isDefault ? View.VISIBLE : View.GONE);

        itemView.setSelected(isSelected);
    }
}
