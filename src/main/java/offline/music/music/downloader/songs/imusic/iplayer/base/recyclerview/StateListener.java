/*
 * Callbacks asking the owner to retry a failed load or to load more.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview;

public interface StateListener {
    void onRetry();

    void onLoadMore();
}
