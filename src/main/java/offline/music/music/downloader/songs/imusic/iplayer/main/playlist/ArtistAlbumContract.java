/*
 * Declares the contract for an artist's album screen: the view takes its presenter, shows a list
 * of albums, shows an error state, and hides its loading indicator.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistAlbum;

public interface ArtistAlbumContract {
  interface View2 extends Consumer<Presenter> {
    void showAlbums(List<OnlineArtistAlbum> albums);

    void showError();

    void hideLoading();
  }

  interface Presenter extends Actions {
  }
}
