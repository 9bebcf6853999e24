/*
 * Receives an object of type T through its single setter, setPresenter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

public interface Consumer<T> {
    /**
     * Process the result.
     */
    void setPresenter(T arg);

}
