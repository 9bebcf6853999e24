/*
 * Plain mutable pair of floats with public fields and no constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

public class FloatPair {
    public float first;
    public float second;
}
