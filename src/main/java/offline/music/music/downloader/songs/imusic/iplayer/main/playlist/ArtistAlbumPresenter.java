/*
 * Loads an artist's albums one page at a time from the cached remote service and passes each
 * result to the view on the main thread. The request runs on the io scheduler and the response is
 * unwrapped to its data list. The page counter moves forward only after a non-empty page, so each
 * call to loadAlbums asks for the next page. Adding a playlist is handed to a PlayListCallback
 * created on first use.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtist;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistAlbum;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.FavoritePlayListToggle;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListCallback;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;

public class ArtistAlbumPresenter implements
    ArtistAlbumContract.Presenter {
  private Context context;
	private ArtistAlbumContract.View2 view;
  private OnlineArtist artist;
  private PlayListCallback playListHelper;
  /**
   * Page to request next, starting at 1; a null or empty result leaves it unchanged, so the next
   * call asks for the same page again.
   */
  private int page = 1;

	public ArtistAlbumPresenter(Context context, ArtistAlbumContract.View2 view, OnlineArtist artist) {
    this.context = context;
		this.view = view;
    this.artist = artist;
	}

	@Override
	public void start() {

	}

  @Override
  public void stop() {

  }

  public void loadAlbums() {
    ServiceFactory.getCachedService(context).getArtistAlbums(artist.getArtistId(), page, 20)
        .map(new rx.functions.Func1() {
          public List<OnlineArtistAlbum> getAlbums(ApiResponse<ArrayList<OnlineArtistAlbum>> response) {
            return response.getData();
          }

          @Override
          public Object call(Object obj) {
            return getAlbums(
                (ApiResponse<ArrayList<OnlineArtistAlbum>>) obj);
          }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ListSubscriber<List<OnlineArtistAlbum>>() {
          @Override public void onNext(List<OnlineArtistAlbum> onlinePlayLists) {
            super.onNext(onlinePlayLists);
            if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
              page++;
            }
            // The view receives the list even when it is null or empty, so it has to handle both.
            if (view != null) view.showAlbums(onlinePlayLists);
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

  public void addToPlayList(IOnlinePlayList onlinePlayList) {
    getPlayListHelper().handlePlayList(onlinePlayList);
  }

  /**
   * Created on the first call and reused for every later one.
   */
  private PlayListCallback getPlayListHelper() {
    if (playListHelper == null) playListHelper = new FavoritePlayListToggle();
    return playListHelper;
  }
}
