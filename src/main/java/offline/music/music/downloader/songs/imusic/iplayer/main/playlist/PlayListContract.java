package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

public interface PlayListContract {
  /**
   * The library screen: its sections, and the answer to creating a playlist.
   */
  interface View extends Consumer<Presenter> {
    void showPlayLists(List<MultiItemEntity> items);

    void onPlayListCreated(PlayList playList);

    void onPlayListExists(String name);
  }

  interface Presenter<V extends IPlayList> extends Actions {
    void showPlayLists(List<V> playLists);

    /**
     * Deletion yields an rx.Observable of Void, so callers get no result per list.
     */
    rx.Observable<Void> deletePlayLists(List<V> playLists);

    rx.Observable<List<V>> loadPlayLists();
  }
}
