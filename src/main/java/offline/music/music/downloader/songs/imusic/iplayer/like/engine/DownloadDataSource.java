/*
 * Holds the repository that DownloadQueue uses for persistence, plus two ints that it uses as
 * notification ids for its in-progress (mode) and finished (limit) notifications.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

public class DownloadDataSource
{
    public LikeEngine repository;
    public int mode;
    public int limit;

    DownloadDataSource(LikeEngine repository,
                              int mode,
                              int limit)
    {
        this.repository = repository;
        this.mode = mode;
        this.limit = limit;
    }
}
