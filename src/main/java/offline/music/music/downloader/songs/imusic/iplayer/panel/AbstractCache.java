/*
 * Empty generic base with no members, extended by PanelCache.
 */
package offline.music.music.downloader.songs.imusic.iplayer.panel;

public abstract class AbstractCache<K, T> {}
