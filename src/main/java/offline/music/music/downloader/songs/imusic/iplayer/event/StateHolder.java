/*
 * Holds a private flag that starts false and has no accessors.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

public class StateHolder {
    private boolean enabled=false;
}
