/*
 * Holds one PlayList entity in a public field.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;

public class PlayListHolder2 {
    public PlayList playList;

    public PlayListHolder2(PlayList playList) {
        this.playList = playList;
    }
}
