/*
 * Supplies custom video lists as an rx Observable; CustomVideoRepository implements it, and
 * CustomPlayListLoader consumes it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomVideoData;

public interface VideoDataSource {
    Observable<List<CustomVideoData>> loadCustomVideos();
}
