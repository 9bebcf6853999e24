/*
 * Declares the contract for an artist index screen: the view takes its presenter and shows grouped
 * artist sections, an error state or an empty state, or hides its loading indicator.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.data.ArtistSection;

public interface ArtistOrderContract {
	interface View2 extends Consumer<Presenter> {
		void showArtists(List<ArtistSection> artistSections);

		void showError();

		void hideLoading();

    void showEmpty();
	}

	interface Presenter extends Actions {
	}
}
