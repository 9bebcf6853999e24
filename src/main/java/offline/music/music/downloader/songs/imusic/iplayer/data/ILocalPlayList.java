/*
 * Marks a playlist kept on the device and tells which LocalPlayListType it is.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;

public interface ILocalPlayList extends IPlayList {
    LocalPlayListType getLocalPlayListType();
}
