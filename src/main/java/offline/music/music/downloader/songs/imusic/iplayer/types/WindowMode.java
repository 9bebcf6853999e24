/*
 * Two window modes: floating, or none at all.
 */
package offline.music.music.downloader.songs.imusic.iplayer.types;

public enum WindowMode {
    FLOAT, NONE
}
