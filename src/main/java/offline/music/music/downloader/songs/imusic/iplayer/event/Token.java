/*
 * Empty class with an explicit no-argument constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

public class Token {
    public Token() {
    }
}
