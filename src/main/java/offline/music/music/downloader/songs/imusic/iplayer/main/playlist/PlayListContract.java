package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

public interface PlayListContract {
  interface Presenter<V extends IPlayList> extends Actions {
    void showPlayLists(List<V> playLists);

    /**
     * Deletion yields an h.f_2 of Void, so callers get no result per list.
     */
    h.f_2<Void> deletePlayLists(List<V> playLists);

    h.f_2<List<V>> loadPlayLists();
  }
}
