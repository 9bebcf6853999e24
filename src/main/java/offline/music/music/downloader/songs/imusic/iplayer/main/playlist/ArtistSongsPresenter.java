/*
 * Loads one artist's songs through an ArtistSongsPlayList model built in the constructor and
 * delivers them to the view on the main thread. The model's observable is subscribed on the io
 * scheduler. Each emitted list goes to showSongs, completion hides the loading indicator and an
 * error shows the error state, each only while a view is present.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.ArtistSongsPlayList;
import com.android.business.subscriber.ListSubscriber;

public class ArtistSongsPresenter implements
    ArtistSongsContract.Presenter {
	private ArtistSongsContract.View2 view;
	private ArtistSongsPlayList model;

	public ArtistSongsPresenter(ArtistSongsContract.View2 view, OnlineArtist artist) {
		this.view = view;
		this.model = new ArtistSongsPlayList(artist);
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

  /**
   * Each call starts a new subscription; nothing here keeps or cancels earlier ones.
   */
  public void loadSongs() {
    model.loadSongs()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ListSubscriber<List<Music>>() {
          @Override public void onNext(List<Music> onlinePlayLists) {
            super.onNext(onlinePlayLists);
            if (view != null) view.showSongs(onlinePlayLists);
          }

          @Override public void onCompleted() {
            super.onCompleted();
            if (view != null) view.hideLoading();
          }

          @Override public void onError(Throwable error) {
            super.onError(error);
            if (view != null) view.showError();
          }
        });
  }

  public void onSongsPage(int page, List<Music> songs) {

  }
}
