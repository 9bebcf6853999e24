/*
 * Wraps a single online playlist in the shared base presenter and forwards handlePlayList to a
 * FavoritePlayListToggle created on first use, so it can serve as a PlayListCallback itself.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.FavoritePlayListToggle;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListCallback;

public class PlayListDelegate extends BasePlayListPresenter<IOnlinePlayList> implements PlayListCallback {
  private PlayListCallback playListHelper;

  public PlayListDelegate(IOnlinePlayList playList) {
    super(playList);
  }

  @Override public void handlePlayList(IOnlinePlayList onlinePlayList) {
    getPlayListHelper().handlePlayList(onlinePlayList);
  }

  /**
   * One helper per delegate, reused for every later call.
   */
  private PlayListCallback getPlayListHelper() {
    if (playListHelper == null) playListHelper = new FavoritePlayListToggle();
    return playListHelper;
  }
}
