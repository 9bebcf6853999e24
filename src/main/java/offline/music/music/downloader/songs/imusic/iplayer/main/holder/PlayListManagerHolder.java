/*
 * Binds one row of a playlist management list from an IPlayList. It loads the display cover
 * through Glide when there is one, shows the display name, hides the artist line and shows the
 * sort button, which it registers as a child click target. The checkbox mirrors the item's
 * selection flag. The two StateListener callbacks tint or clear the whole row, and the sort button
 * is handed out as the row's action view.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.graphics.Color;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.StateListener;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayListManagerBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;

public class PlayListManagerHolder extends BaseQuickHolder<IPlayList, PlayListManagerBinding> implements StateListener {
    public PlayListManagerHolder(PlayListManagerBinding mBinding) {
        super(mBinding);
    }

    @Override
    public void bindData(IPlayList data) {
        super.bindData(data);
        // Reads the field rather than the parameter, so the superclass bind must run first.
        String showCover = this.data.getDisPlayCover();
        // With a null cover no load starts, so coverImage keeps whatever it last displayed.
        if (showCover != null) {
            GlideHelper.with(itemView)
                    .load((Object) showCover)
                    .apply(ImageOptions.PLACEHOLDER_SMALL)
                    .into(binding.coverImage);
        }
        binding.titleText.setText(data.getDisPlayName());
        binding.artistText.setVisibility(View.GONE);
        binding.sortButton.setVisibility(View.VISIBLE);
        // Registration happens on every bind, not once in the constructor.
        addOnClickListener(binding.sortButton.getId());
        binding.selectCheckBox.setChecked(data.isSelected());

    }

    @Override
    public void onLoadMore() {
        // onLoadMore and onRetry work as a pair: this sets a fixed tinted background, and onRetry
        // resets it to transparent.
        itemView.setBackgroundColor(Color.parseColor("#33ffffff"));
    }

    @Override
    public void onRetry() {
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns the same sort button that bindData makes visible and registers for clicks.
     */
    public View getActionView() {
        return binding.sortButton;
    }
}
