package offline.music.music.downloader.songs.imusic.iplayer.like.repository;

import h.f_2;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

/**
 * LikeRepository uses this raw and casts items to Music.
 */
public interface LikeDataSource<D extends Downloadable> {
    void removeLike(D music);

    f_2<List<D>> loadLikedList(boolean account);

    f_2<D> saveAll(List<D> musics);
}
