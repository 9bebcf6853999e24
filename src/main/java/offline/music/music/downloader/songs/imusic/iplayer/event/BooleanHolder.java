/*
 * Wraps one public boolean flag, set at construction.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled=enabled;
    }
}
