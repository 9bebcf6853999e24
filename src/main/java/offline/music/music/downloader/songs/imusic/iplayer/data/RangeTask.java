/*
 * A runnable over a start and end range with a running flag. Subclasses supply run.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

public abstract class RangeTask implements Runnable {
    public int start;
    public int end;
    public boolean running;

    public RangeTask(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
