/*
 * Binds a genre playlist row: it shows the preview image, fills the count and title texts, and
 * loads the cover. The play/pause button is wired through BaseOnlinePlayHolder, so it reflects
 * whether this playlist is the one playing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.view.View;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.OnlineSecondExpandListBinding;

public class GenresSecondExpandListHolder extends BaseOnlinePlayHolder<GenresPlayList, OnlineSecondExpandListBinding> {

    public GenresSecondExpandListHolder(OnlineSecondExpandListBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(GenresPlayList data, List<Object> payloads) {
        super.bindData(data, payloads);
        if (payloads.isEmpty()) {
            bindData(data);
        } else {
            bindPlayButton(this.data.getPlayingListId(), binding.playPauseButton);
        }
    }

    @Override
    public void bindData(GenresPlayList data) {
        super.bindData(data);
        binding.previewImage.setVisibility(View.VISIBLE);
        binding.countText.setText(context.getString(R.string.play_list_count, data.getMusicCount()));

        binding.titleText.setText(data.getTitle());
        bindPlayButton(data.getPlayingListId(), binding.playPauseButton);
        // Glide is scoped to the cover view itself here rather than to a context.
        GlideHelper.with(binding.coverImage)
                .load(data.getDisPlayCover())
                .into(binding.coverImage);
    }

}
