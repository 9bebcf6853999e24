package offline.music.music.downloader.songs.imusic.iplayer.data;

/**
 * An item the download queue can fetch: where from, where to, and the downloader's id and status
 * for it.
 */
public interface Downloadable extends Selectable, PrimaryKeyed {
    int getDownloadId();

    void setDownloadId(int downloadId);

    String getDownloadPath();

    String getDownloadUrl();

    String getTitle();

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    void setFileSize(long fileSize);

    /**
     * The downloader's status for this item's download id and path.
     */
    int getStatus();

    boolean isSupportQuality();

    /**
     * The picture height of the stream to download.
     */
    void setQuality(int quality);
}
