/*
 * DataHolder specialized to a single Music entity.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public class MusicHolder extends DataHolder<Music> {
    public MusicHolder(Music music) {
        super(music);
    }
}
