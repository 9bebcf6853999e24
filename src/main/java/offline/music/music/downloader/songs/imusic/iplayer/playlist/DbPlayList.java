/*
 * Loads the songs of a playlist stored in the local database. loadSongs picks a source by the
 * list's local type: download lists come from the like repository, while recent-play and all other
 * lists come from the join table linking playlists to songs, each with its own sort order. Join
 * rows are turned into songs on the io scheduler, stamped with this list's playing id, appended to
 * the shared musics collection and delivered on the main thread. Completion clears hasMore, which
 * isLoaded reports.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeDataSource;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeRepository;

public class DbPlayList extends AbstractMusicList<PlayList> {
    /**
     * Cached by the first getPlayListId call and not re-read from the source afterwards.
     */
    private String playingListId;
    private LikeDataSource<Music> musicFilter;

    public DbPlayList(PlayList source) {
        super(source);

        // Binds the source entity to the shared DAO session so that its database-backed accessors
        // can work on it.
        this.source.__setDaoSession(PlaylistDaoProxy.getInstance().getDaoSession());
    }

    @Override
    public boolean isLoaded() {
        // Reports the hasMore flag as it stands; loadSongs clears it once its join-table stream
        // completes.
        return hasMore;
    }

    @Override
    public Observable<List<Music>> loadSongs() {
        if (this.source == null) {
            return Observable.just(null);
        }

        final PlayMusicTableDao relationDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao();

        Observable<List<PlayMusicTable>> observable;

        if (this.source.getLocalPlayListType() == LocalPlayListType.DOWNLOAD) {
            // Download lists return the repository stream directly, so they skip the join-table
            // mapping, the append into musics and the hasMore reset below.
            return getMusicFilter().loadLikedList(true);
        }

        if (this.source.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY) {
            // Recent plays: highest order value first, with ties broken by the newest creation
            // time.
            observable = relationDao.queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(this.source.getPlayListId()))
                    .orderDesc(PlayMusicTableDao.Properties.PlayMusicOrder, PlayMusicTableDao.Properties.PlayMusicCreateTime)
                    .rx()
                    .list();
        } else {
            // Other lists: ascending order value, with ties broken by descending row id, so among
            // equal order values the higher id comes first.
            observable = relationDao.queryBuilder()
                    .where(PlayMusicTableDao.Properties.PlayListId.eq(this.source.getPlayListId()))
                    .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder).orderDesc(PlayMusicTableDao.Properties.PlayMusicId)
                    .rx()
                    .list();
        }
        return observable
                .map(new Func1<List<PlayMusicTable>, List<Music>>() {
                    @Override
                    public List<Music> call(List<PlayMusicTable> tables) {
                        if (tables != null && tables.size() > 0) {
                            List<Music> musicList = new ArrayList<>();
                            for (PlayMusicTable each : tables) {
                                Music each1 = each.getMusic();
                                // A join row whose song no longer resolves is deleted, so the
                                // dangling link is dropped from the table and left out of the
                                // result.
                                if (each1 == null) {
                                    relationDao.delete(each);
                                } else {
                                    each1.setPlayingListId(getPlayListId());
                                    musicList.add(each1);
                                }
                            }

                            musics.addAll(musicList);
                            return musicList;
                        }

                        // An empty query result maps to null rather than to an empty list.
                        return null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        hasMore = false;
                    }
                });
    }

    @Override
    public String getPlayListId() {
        if (playingListId == null) {
            playingListId = this.source.getPlayingListId();
        }

        return playingListId;
    }

    private LikeDataSource<Music> getMusicFilter() {
        if (this.musicFilter == null) {
            this.musicFilter = new LikeRepository();
        }

        return musicFilter;
    }
}
