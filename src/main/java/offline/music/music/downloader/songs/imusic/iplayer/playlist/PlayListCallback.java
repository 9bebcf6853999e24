/*
 * Callback that receives one online playlist to act on; FavoritePlayListToggle implements it as a
 * favorite toggle.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;

public interface PlayListCallback {
    void handlePlayList(IOnlinePlayList playList);
}
