/*
 * Contract for refreshing a stored online playlist and emitting the updated entity asynchronously.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;

public interface PlayListUpdater {

    Observable<OnlinePlayList> update2(OnlinePlayList playList);
}
