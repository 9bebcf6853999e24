/*
 * Contract for objects that report a string primary key through getPrimarykey.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

public interface PrimaryKeyed {

    String getPrimarykey();

}
