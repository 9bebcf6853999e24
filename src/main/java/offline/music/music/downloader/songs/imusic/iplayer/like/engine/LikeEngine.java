/*
 * Rx contract for a liked-items engine. Each operation returns an Observable, so nothing runs
 * until the caller subscribes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import rx.Observable;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

public interface LikeEngine<V extends Downloadable> {

    Observable<List<V>> getLikedList();

    Observable<V> update(V music);

    Observable<Boolean> addToDownloads(V music);

    Observable<V> clearStreamUrl(V music);
}
