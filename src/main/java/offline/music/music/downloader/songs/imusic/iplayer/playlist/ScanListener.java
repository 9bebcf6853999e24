/*
 * Callbacks for a local music scan: progress for each file path, the resulting song list, and
 * completion.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public interface ScanListener {
    void onScanProgress(String filePath, int progress);
    void onScanResult(List<Music> musics);
    void onScanComplete();
}
