/*
 * Reads, reorders and deletes the stored online playlists through the greenDAO session held by
 * PlaylistDaoProxy. Queries run on the io scheduler and results are observed on the main thread.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

public class OnlinePlayListDataSource implements
    PlayListDataSource<OnlinePlayList> {
  /**
   * Leaves out playlists of type YOUTUBE_IMPORT and sorts by stored order ascending, breaking ties
   * by newest creation time first.
   */
  @Override public rx.Observable<List<OnlinePlayList>> loadAll() {
    return PlaylistDaoProxy.getInstance()
        .getDaoSession()
        .getOnlinePlayListDao().queryBuilder().where(OnlinePlayListDao.Properties.OnlinePlayListType
            .notEq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal()))
        .orderAsc(OnlinePlayListDao.Properties.PlayListOrder)
        .orderDesc(OnlinePlayListDao.Properties.CreateTime).rx().list()
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }

  /**
   * Writes each playlist's list index as its order, so [C, A, B] are saved as 0, 1, 2, and updates
   * them in one transaction. The passed objects are changed in place, and the call returns before
   * the write finishes.
   */
  @Override public void saveOrder(List<OnlinePlayList> playLists) {
    rx.Observable.just((Object) playLists)
        .map(new rx.functions.Func1() {
          public List<OnlinePlayList> reorder(List<OnlinePlayList> lists) {
            for (int j = 0; j < lists.size(); ++j) {
              lists.get(j).setPlayListOrder(j);
            }
            PlaylistDaoProxy.getInstance()
                .getDaoSession()
                .getOnlinePlayListDao()
                .updateInTx(lists);
            return lists;
          }

          @Override
          public Object call(Object obj) {
            return reorder((List<OnlinePlayList>) obj);
          }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new DbChangedSubscriber<List<OnlinePlayList>>());
  }

  /**
   * A null list throws at once, before any observable is built. Each playlist emitted by
   * MusicLibrary.deleteOnlinePlayLists is mapped to null, so subscribers learn only that a
   * deletion step happened, not which list it was.
   */
  @Override public rx.Observable<Void> deletePlayLists(List<OnlinePlayList> playLists) {
    return MusicLibrary.deleteOnlinePlayLists(
        playLists.toArray(new OnlinePlayList[playLists.size()]))
        .map(new rx.functions.Func1() {
          public Void toVoid(OnlinePlayList ignored) {
            return null;
          }

          @Override
          public Object call(Object obj) {
            return toVoid((OnlinePlayList) obj);
          }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
  }
}
