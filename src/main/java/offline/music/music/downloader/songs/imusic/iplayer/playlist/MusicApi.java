package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

/**
 * MusicApiProvider builds the only instance of this interface from MusicApi.class.
 */
public interface MusicApi {
    @c.b.j(a = 30L, b = TimeUnit.MINUTES)
    Observable<List<Music>> getMusic(
                Observable<List<Music>> key,
                c.b.c_2 evict,
                c.b.g_2 notify
    );
}
