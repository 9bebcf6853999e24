/*
 * Storage contract for liked Downloadable items: remove one, load the list with the source chosen
 * by a boolean, and process a batch as an Observable.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.repository;

import rx.Observable;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

public interface LikeDataSource<D extends Downloadable> {
    void removeLike(D music);

    Observable<List<D>> loadLikedList(boolean account);

    Observable<D> saveAll(List<D> musics);
}
