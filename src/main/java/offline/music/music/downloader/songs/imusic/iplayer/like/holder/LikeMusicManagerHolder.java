package offline.music.music.downloader.songs.imusic.iplayer.like.holder;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;

/**
 * Row of the downloaded songs manager: title, artist and the selection check box.
 */
public class LikeMusicManagerHolder extends LikeManagerHolder<Music, HolderPlayMusicManagerBinding> {

    public LikeMusicManagerHolder(HolderPlayMusicManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music music) {
        super.bindData(music);
        binding.titleText.setText(music.getShowTitle());
        binding.artistText.setText(music.getArtistName());
        // Set on every bind, so a recycled row shows this item's selection.
        binding.selectCheckBox.setChecked(music.isSelected());
    }
}
