/*
 * Wraps a data-bound banner item layout, exposing its root view and filling its artist and title
 * text from a Music.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.PlayerBannerItemBaseBinding;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public class SongInfoHolder {

    private PlayerBannerItemBaseBinding binding;

    public SongInfoHolder(PlayerBannerItemBaseBinding binding) {
        this.binding = binding;
        rootView = this.binding.getRoot();
    }

    /**
     * Assigned once in the constructor from the binding's root.
     */
    public View rootView;

    public void bindMusic(Music music) {
        // A null track blanks both fields, the same as clearText.
        if (music == null) {
            binding.artist.setText("");
            binding.title.setText("");
        } else {
            binding.artist.setText(music.getArtistName());
            binding.title.setText(music.getShowTitle());
        }
    }

    public void clearText() {
        binding.artist.setText("");
        binding.title.setText("");
    }

}
