/*
 * Music-backed data source. loadLikedList chooses between a database query for downloaded Music
 * and the download engine's in-memory set, and both paths yield a List<Music> Observable. saveAll
 * and save pass each item to MusicLibrary, which drops it from the downloaded library and deletes
 * its file. removeLike hands the item to the download engine.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.repository;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.MusicDao;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.MusicDownloadRepository;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

public class LikeRepository implements LikeDataSource {

    public LikeRepository() {
    }

    @Override
    public void removeLike(Downloadable music) {
        // Only Music is accepted; any other Downloadable fails the cast with a ClassCastException.
        removeMusicLike((Music) music);
    }

    @Override
    public Observable<List<Music>> loadLikedList(boolean account) {
        if (account) {
            // Queries rows with Downloaded set to true and tags each with the download
            // repository's playing list id, so the rows can be matched against the player's
            // current list.
            return PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().queryBuilder()
                    .where(MusicDao.Properties.Downloaded.eq(true))
                    .rx().list()
                    .map(new Func1<List<Music>, List<Music>>() {
                        @Override
                        public List<Music> call(List<Music> musicList) {
                            if (musicList != null && musicList.size() > 0) {
                                for (Music music : musicList) {
                                    music.setPlayingListId(MusicDownloadRepository.playingListId);
                                }
                            }
                            return musicList;
                        }
                    });
        } else {
            // the whole set is emitted as a single item
            return Observable.just((Object) LikeDownloadEngine.getInstance().getDownloads())
                    .map(new Func1<Object, List<Music>>() {
                        @Override
                        public List<Music> call(Object downloads) {
                            Set<Music> musicSet = (Set<Music>) downloads;
                            List<Music> list = new ArrayList<>();
                            // A null or empty set gives an empty list, never null.
                            if (musicSet == null || musicSet.size() == 0) {
                                return list;
                            }
                            for (Music music : musicSet) {
                                // The select flag is cleared on the same objects the engine holds,
                                // not on copies, so a fresh load starts with nothing selected.
                                music.setSelect(false);
                                list.add(music);
                            }
                            return list;
                        }
                    })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Observable saveAll(List musics) {
        // Duplicates are dropped by Music equality. Each remaining item is then removed from the
        // downloaded library and its file deleted before it is emitted. Nothing runs until
        // subscription, and the work runs again on each subscription.
        return Observable.from(musics).distinct()
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicLibrary.removeDownloadedMusic(music);
                        MusicLibrary.deleteMusicFile(AppContextHolder.getContext(), music);
                        return music;
                    }
                });
    }

    /**
     * Single-item form of saveAll, without the duplicate filter.
     */
    public Observable<Music> save(Music music) {
        return Observable.just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        MusicLibrary.removeDownloadedMusic(music);
                        MusicLibrary.deleteMusicFile(AppContextHolder.getContext(), music);
                        return music;
                    }
                });
    }


    public void removeMusicLike(Music music) {
        LikeDownloadEngine.getInstance().remove(music);
    }

}
