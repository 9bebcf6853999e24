/*
 * Drives the playlist screen: loads either chart or recommendation rows from a
 * PlayListRepositoryImpl and shows them, and creates custom playlists after checking for a name
 * clash. Loads run on the io scheduler and deliver on the main thread, and stop cancels a load
 * still in progress.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import com.android.business.subscriber.ListSubscriber;

public class PlayListPresenter2 implements CustomizedPlayListContract.Presenter {
  private PlayListContract.View view;
  /**
   * Held as a HomeDataSource; only loadCharts and loadRecommendations are called on it here.
   */
  private HomeDataSource dataSource;
  private rx.Subscription subscription;

  public PlayListPresenter2(PlayListContract.View view) {
    this.view = view;
    dataSource = new PlayListRepositoryImpl();
  }

  @Override public void stop() {
    if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
  }

  @Override public void start() {

  }

  @Override
  public void loadPlayLists(final boolean isChart) {
    // While the stored subscription's isUnsubscribed() is false, further calls return here. A call with a
    // different isChart is then ignored and does not replace the current load.
    if (subscription != null && !subscription.isUnsubscribed()) return;
    // defer picks the source when the subscription starts, on the io thread, using the isChart
    // value of this call.
    subscription = rx.Observable.defer(new rx.functions.Func0<rx.Observable<List<MultiItemEntity>>>() {
          @Override public rx.Observable<List<MultiItemEntity>> call() {
            return isChart ? dataSource.loadCharts() : dataSource.loadRecommendations();
          }
        }).subscribeOn(
        rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ListSubscriber<List<MultiItemEntity>>() {
          @Override public void onNext(List<MultiItemEntity> lists) {
            super.onNext(lists);
            view.showPlayLists(lists);
          }
        });
  }

  /**
   * The duplicate lookup runs on the calling thread and matches names exactly among CUSTOM and
   * FAVORITE lists only, so a same-named list of another type does not block creation. greenDAO's
   * unique() throws if more than one list matches.
   */
  @Override
  public void addPlayList(String newListName) {
    PlayList existPlayList = PlaylistDaoProxy.getInstance()
        .getDaoSession()
        .getPlayListDao()
        .queryBuilder()
        .whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()),
            PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
        .where(PlayListDao.Properties.PlayListName.eq(newListName))
        .unique();
    if (existPlayList != null) {
      view.onPlayListExists(newListName);
    } else {
      // Insertion runs on the io thread, and the created list reaches the view on the main thread.
      rx.Observable.just(newListName).map(new rx.functions.Func1() {
            public PlayList createPlayList(String playListName) {
              // Creation and modification times are each set from System.currentTimeMillis(), and
              // the type is always CUSTOM.
              PlayList newList =
                  new PlayList(null, playListName, System.currentTimeMillis(),
                      System.currentTimeMillis(), "", LocalPlayListType.CUSTOM, 0L);
              PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().insert(newList);
              return newList;
            }

            @Override
            public Object call(Object obj) {
              return createPlayList((String) obj);
            }
          })
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribeOn(rx.schedulers.Schedulers.io())
          .subscribe(new DbChangedSubscriber<PlayList>("CREATE_PLAY_LIST_EVENT") {
            @Override
            public void onNext(PlayList playList) {
              super.onNext(playList);
              view.onPlayListCreated(playList);
            }
          });
    }
  }
}
