package offline.music.music.downloader.songs.imusic.iplayer.base;

/**
 * Lifecycle of a presenter: start begins its work, stop cancels what is still running.
 */
public interface Actions {
    void stop();

    void start();
}
