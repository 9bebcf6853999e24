package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import h.f_2;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

/**
 * Operations on the liked collection for items of type V.
 */
public interface LikeEngine<V extends Downloadable> {

    f_2<List<V>> getLikedList();

    f_2<V> like(V music);

    f_2<Boolean> isLiked(V music);

    f_2<V> unlike(V music);
}
