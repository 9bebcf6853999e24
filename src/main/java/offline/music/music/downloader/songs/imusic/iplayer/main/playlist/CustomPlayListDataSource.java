/*
 * Reads, reorders and deletes user-created playlists through the greenDAO session from
 * PlaylistDaoProxy. Each operation runs on the io scheduler and delivers on the Android main
 * thread. loadAll and deletePlayLists hand their observable to the caller, while saveOrder
 * subscribes by itself and reports through DbChangedSubscriber.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

public class CustomPlayListDataSource implements PlayListDataSource<PlayList> {

    @Override
    public rx.Observable<List<PlayList>> loadAll() {
        // Only CUSTOM-type lists are returned, sorted by stored order ascending and, for equal
        // order, newest creation time first.
        return PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())).orderAsc(PlayListDao.Properties.PlayListOrder).orderDesc(PlayListDao.Properties.CreateTime).rx().list().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public void saveOrder(List<PlayList> data) {
        rx.Observable.just((Object) data).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return reorder((List) o);
            }

            // Each list's order becomes its index in the given list, e.g. [A, B, C] get 0, 1, 2,
            // and all rows are written in one transaction.
            List<PlayList> reorder(List<PlayList> data) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setPlayListOrder(i);
                }
                PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().updateInTx(data);
                return data;
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DbChangedSubscriber());
    }

    @Override
    public rx.Observable<Void> deletePlayLists(List<PlayList> targets) {
        // MusicLibrary.deletePlayLists takes an array, so the list is copied into an array of
        // matching size.
        PlayList[] playLists = (PlayList[]) targets.toArray(new PlayList[targets.size()]);
        return MusicLibrary.deletePlayLists(playLists).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
