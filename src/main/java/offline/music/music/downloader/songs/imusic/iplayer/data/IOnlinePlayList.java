/*
 * Adds an online address and an OnlinePlayListType to the playlist contract.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;

public interface IOnlinePlayList extends IPlayList {
    /**
     * Evaluates to "-1". OnlineSecondType uses it as the service id of its custom entry.
     */
    String LOCAL_CUSTOM_SERVICE_ID = Long.toString(-1L);
    String getOnlineAddress();
    OnlinePlayListType getOnlinePlayListType();
}
