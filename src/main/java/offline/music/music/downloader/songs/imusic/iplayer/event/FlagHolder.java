/*
 * Wraps one public boolean flag, set at construction.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled=enabled;
    }
}
