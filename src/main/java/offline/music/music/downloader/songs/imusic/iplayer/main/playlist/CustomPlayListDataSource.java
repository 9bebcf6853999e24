package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

/**
 * Custom playlists: loads them in stored order, persists a new order, and deletes them.
 */
public class CustomPlayListDataSource implements PlayListDataSource<PlayList> {

    @Override
    public h.f_2<List<PlayList>> loadAll() {
        // Among equal order values, newer lists come first.
        return PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())).orderAsc(PlayListDao.Properties.PlayListOrder).orderDesc(PlayListDao.Properties.CreateTime).rx().list().b(h.h.a_2.c()).a(h.a.b.a_2.a());
    }

    @Override
    public void saveOrder(List<PlayList> data) {
        h.f_2.a((Object) data).c(new h.c.e_2() {
            @Override
            public Object call(Object o) {
                return reorder((List) o);
            }

            List<PlayList> reorder(List<PlayList> data) {
                // Each list's order becomes its index in data, for example [A, B, C] gets 0, 1, 2.
                // The passed objects are modified.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setPlayListOrder(i);
                }
                // All lists are written in one transaction, so the stored order is never left half
                // updated.
                PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().updateInTx(data);
                return data;
            }
        }).b(h.h.a_2.c()).a(h.a.b.a_2.a()).a(new DbChangedSubscriber());
    }

    @Override
    public h.f_2<Void> deletePlayLists(List<PlayList> targets) {
        // MusicLibrary takes an array, so the list is copied into one of the same size.
        PlayList[] playLists = (PlayList[]) targets.toArray(new PlayList[targets.size()]);
        return MusicLibrary.deletePlayLists(playLists).b(h.h.a_2.c()).a(h.a.b.a_2.a());
    }
}
