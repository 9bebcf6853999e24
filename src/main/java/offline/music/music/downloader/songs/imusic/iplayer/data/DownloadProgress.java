package offline.music.music.downloader.songs.imusic.iplayer.data;

/**
 * Progress of the download session: how many are done of how many, and the current title.
 */
public class DownloadProgress {
    public int current;
    public int total;
    public String name;

    public DownloadProgress(int current, int total, String name) {
        this.current = current;
        this.total = total;
        this.name = name;
    }
}
