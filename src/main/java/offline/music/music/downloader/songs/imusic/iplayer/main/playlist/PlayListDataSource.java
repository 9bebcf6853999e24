/*
 * Declares how a playlist type is loaded, how its display order is saved, and how a set of its
 * lists is deleted.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

public interface PlayListDataSource<V extends IPlayList> {
  rx.Observable<List<V>> loadAll();

  void saveOrder(List<V> playLists);

  rx.Observable<Void> deletePlayLists(List<V> playLists);
}
