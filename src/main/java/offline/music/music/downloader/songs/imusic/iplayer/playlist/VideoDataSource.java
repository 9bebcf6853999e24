package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import h.f_2;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomVideoData;

/**
 * Implemented by CustomVideoRepository, which CustomPlayListLoader creates on first use.
 */
public interface VideoDataSource {
    f_2<List<CustomVideoData>> loadCustomVideos();
}
