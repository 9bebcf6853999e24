/*
 * Generic holder exposing one Downloadable item in a public field.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

public class DataHolder<D extends Downloadable> {
    public D data;

    public DataHolder(D data) {
        this.data = data;
    }
}
