/*
 * Empty class; only its type can be used.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

public class Sentinel {
}
