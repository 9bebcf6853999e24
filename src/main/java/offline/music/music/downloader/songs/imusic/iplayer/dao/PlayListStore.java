/*
 * Contract for a playlist store: membership checks, adds and removes for online playlists and for
 * music, plus a reload of favorite music.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import java.util.Collection;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;

public interface PlayListStore {

    boolean containsOnlinePlayList(IOnlinePlayList item);

    void addOnlinePlayList(IOnlinePlayList item);

    void removeOnlinePlayList(IOnlinePlayList item);

    void addOnlinePlayLists(Collection<? extends IOnlinePlayList> items);

    boolean containsMusic(Music music);

    void addMusic(Music music);

    void addMusics(Collection<Music> musics);

    void removeMusic(Music music);

    /**
     * Asks the store to refill its favorite music from its source rather than changing entries one
     * by one.
     */
    void reloadFavorites();
}
