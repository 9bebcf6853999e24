/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.model;

public class SearchPlaceholder {
}
