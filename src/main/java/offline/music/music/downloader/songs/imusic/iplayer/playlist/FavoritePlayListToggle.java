/*
 * Toggles an online playlist in the favorites table. handlePlayList asks PlaylistDaoProxy whether
 * the playlist is already known, then runs either the add path or the remove path. Both paths
 * query the table on an io thread for rows with the same online address and type, change the
 * table, and report whether anything changed. On the main thread, a change updates the proxy,
 * posts a favorite event on the EventBus and shows a toast; no change does nothing.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

import com.android.business.subscriber.ListSubscriber;
import rx.functions.Func1;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class FavoritePlayListToggle implements PlayListCallback {
    /**
     * Online playlist DAO, taken from the proxy's session when this object is constructed.
     */
    protected OnlinePlayListDao playListDao = PlaylistDaoProxy.getInstance().getSession(false).getOnlinePlayListDao();

    @Override
    public void handlePlayList(IOnlinePlayList playList) {
        // A null playlist is ignored.
        if (null == playList) {
            return;
        }
        // The choice uses the proxy's view, and each path then checks the database again by online
        // address and type.
        if (PlaylistDaoProxy.getInstance().containsOnlinePlayList(playList)) {
            removeFromFavorites(playList);
        } else {
            addToFavorites(playList);
        }
    }

    private void addToFavorites(final IOnlinePlayList playList) {
        // A row matches only when both its online address and the ordinal of its type are equal to
        // the playlist's.
        playListDao.queryBuilder().where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress()),
                OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getOnlinePlayListType().ordinal())).rx().list()
                .map(new Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> p1) {
                        return insertIfAbsent(p1);
                    }

                    public Boolean insertIfAbsent(List<OnlinePlayList> lists) {
                        // An existing match means nothing is inserted and false is returned, so
                        // the main-thread step does nothing.
                        if (null != lists && lists.size() > 0) {
                            return false;
                        }
                        int count= playList.getMusicCount();
                        String display=playList.getDisPlayCover();
                        // The id is null so the DAO assigns one. Both time fields get the current
                        // time, an empty cover is stored as an empty string, and a music count of
                        // 0 is stored as -1.
                        OnlinePlayList list = new OnlinePlayList(null,
                                playList.getDisPlayName(), System.currentTimeMillis(), System.currentTimeMillis(),
                                TextUtils.isEmpty(display) ? "" : display,
                                playList.getOnlinePlayListType(),
                                0L, playList.getOnlineAddress(), count == 0 ? -1 : count);
                        // The row id produced by the insert is written back onto the new entity.
                        list.setOnlinePlayListId(playListDao.insert(list));
                        return true;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean adopted) {
                        super.onNext(adopted);
                        // Runs only after a real insert: it adds the playlist to the proxy, posts
                        // a DbChangedSubscriber tagged PLAY_LIST_FAVORITE_EVENT on the default
                        // EventBus, and shows the added toast.
                        if (adopted) {
                            PlaylistDaoProxy.getInstance().addOnlinePlayList(playList);
                            com.android.base.event.EventBus.getDefault().post(new DbChangedSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(AppContextHolder.getContext(), R.string.common_added, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void removeFromFavorites(final IOnlinePlayList playList) {
        playListDao.queryBuilder().where(OnlinePlayListDao.Properties.OnlineAddress.eq(playList.getOnlineAddress()),
                OnlinePlayListDao.Properties.OnlinePlayListType.eq(playList.getOnlinePlayListType().ordinal())).rx().list()
                .map(new Func1<List<OnlinePlayList>, Boolean>() {
                    @Override
                    public Boolean call(List<OnlinePlayList> p1) {
                        return removeIfPresent(p1);
                    }

                    public Boolean removeIfPresent(List<OnlinePlayList> lists) {
                        // With no matching rows nothing is deleted, and the remove path reports
                        // false.
                        if (null == lists || lists.size() <= 0) {
                            return false;
                        }
                        // Every matching row, including duplicates, is deleted in one transaction.
                        playListDao.deleteInTx(lists);
                        return true;
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ListSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Mirrors the add path: the proxy removal, the same event and the removed
                        // toast happen only when rows were deleted.
                        if (aBoolean) {
                            PlaylistDaoProxy.getInstance().removeOnlinePlayList(playList);
                            com.android.base.event.EventBus.getDefault().post(new DbChangedSubscriber<>("PLAY_LIST_FAVORITE_EVENT"));
                            Toast.makeText(AppContextHolder.getContext(), R.string.common_removed, Toast.LENGTH_SHORT).show();
                        }
                    }

                });

    }

}
