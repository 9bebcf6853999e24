package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import h.f_2;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;

/**
 * Refreshes the stored metadata of an online playlist.
 */
public interface PlayListUpdater {

    f_2<OnlinePlayList> update2(OnlinePlayList playList);
}
