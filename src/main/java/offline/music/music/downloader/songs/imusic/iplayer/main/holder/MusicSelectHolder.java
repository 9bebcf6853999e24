/*
 * Binds a song row in a selection list: title, artist name, and a check box mirroring the song's
 * selected flag. The check box is only set here; nothing in this holder writes its state back to
 * the song.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.HolderPlayMusicManagerBinding;

public class MusicSelectHolder extends BaseQuickHolder<Music, HolderPlayMusicManagerBinding> {

    public MusicSelectHolder(HolderPlayMusicManagerBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(Music music) {
        super.bindData(music);
        binding.titleText.setText(music.getShowTitle());
        binding.artistText.setText(music.getArtistName());
        binding.selectCheckBox.setChecked(music.isSelected());
    }
}
