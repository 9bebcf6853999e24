/*
 * RxCache provider for a music list that expires 30 minutes after caching. The DynamicKeyGroup
 * argument selects the cached entry and the EvictDynamicKeyGroup argument decides whether it is
 * dropped.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public interface MusicApi {
    @io.rx_cache.LifeCache(duration = 30L, timeUnit = TimeUnit.MINUTES)
    Observable<List<Music>> getMusic(
                Observable<List<Music>> key,
                io.rx_cache.DynamicKeyGroup evict,
                io.rx_cache.EvictDynamicKeyGroup notify
    );
}
