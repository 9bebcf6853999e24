/*
 * Declares the contract for an artist's song list: the view takes its presenter, shows songs,
 * shows an error state, and hides its loading indicator.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public interface ArtistSongsContract {
	interface View2 extends Consumer<Presenter> {
		void showSongs(List<Music> songs);

		void showError();

    void hideLoading();
	}

	interface Presenter extends Actions {
	}
}
