/*
 * Plain mutable pair of ints with public fields, both set at construction.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
