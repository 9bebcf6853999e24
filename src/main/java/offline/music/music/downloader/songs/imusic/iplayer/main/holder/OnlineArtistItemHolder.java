/*
 * Binds one artist cell: a circle-cropped cover, the name, and a play/pause button whose selected
 * state shows whether this artist's playlist is the one now playing. A payload rebind refreshes
 * only that button and skips the image load.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineArtistItemBinding;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.ImageOptions;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class OnlineArtistItemHolder extends BaseQuickHolder<OnlineArtist, OnlineArtistItemBinding> {

    public OnlineArtistItemHolder(OnlineArtistItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(OnlineArtist data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            bindPlayState();
        }
    }

    @Override
    public void bindData(OnlineArtist data) {
        super.bindData(data);
        bindPlayState();
        GlideHelper.with(binding.getRoot().getContext())
                .load(data.getCoverUrl())
                .apply(ImageOptions.placeholderMedium)
                .transform(new CircleCrop())
                .into(binding.ivCover);
        binding.tvTitle.setText(data.getName());
    }

    /**
     * The button is hidden when an external player is in use. It is selected only when the current
     * playlist id equals this artist's playing list id and the player is playing, and
     * TextUtils.equals also counts two null ids as equal. Registering the child click lets the
     * owning adapter's child-click listener receive taps on the button.
     */
    private void bindPlayState() {
        binding.playlistPlayPause.setVisibility(MusicLibrary.shouldUseExternalPlayer() ? View.GONE : View.VISIBLE);
        boolean isMatchedList = TextUtils.equals(PlayerUtils.getCurrentPlayListId(), data.getPlayingListId());
        binding.playlistPlayPause.setSelected(isMatchedList && PlayerManager.getInstance().isPlaying());
        addOnClickListener(binding.playlistPlayPause.getId());
    }
}
