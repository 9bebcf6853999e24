/*
 * Builds item lists for several playlist screens from the greenDAO session. Each load method mixes
 * playlist rows with ItemTypeEntity marker rows and ExpandableHeader groups to form the list a
 * multi-type adapter displays. loadRecommendations, loadCharts and loadEditorsPicks query the
 * database synchronously when they are called and wrap the finished list with Observable.just.
 * loadArtists instead returns a greenDAO rx query whose mapping runs on subscription.
 * loadRecommendations also deletes extra download playlists as a side effect.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.data.ExpandableHeader;
import offline.music.music.downloader.songs.imusic.iplayer.data.ItemTypeEntity;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class PlayListRepositoryImpl implements HomeDataSource {
    @Override
    public rx.Observable<List<MultiItemEntity>> loadRecommendations() {
        List<MultiItemEntity> allPlayList = new ArrayList();
        DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        PlayListDao playListDao = session.getPlayListDao();
        OnlinePlayListDao onlinePlayListDao = session.getOnlinePlayListDao();
        // Download lists are excluded here and handled below; rows sort by stored order, then by
        // type descending, then newest first.
        List<PlayList> localPlayList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.notEq(LocalPlayListType.DOWNLOAD.ordinal())).orderAsc(PlayListDao.Properties.PlayListOrder).orderDesc(PlayListDao.Properties.LocalPlayListType, PlayListDao.Properties.CreateTime).list();
        List<OnlinePlayList> youtubeImportPlayLists = onlinePlayListDao.queryBuilder().where(OnlinePlayListDao.Properties.OnlinePlayListType.eq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal())).list();
        if (PlayerUtils.isDownloadSupported()) {
            // With download support, the first download list found moves to the front of the local
            // lists, and any further ones are deleted in one transaction; e.g. three rows keep the
            // first and delete two.
            List<PlayList> downloadList = playListDao.queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).list();
            if (downloadList != null && downloadList.size() > 0) {
                // Keep only the first download list, drop any duplicates
                localPlayList.add(0, (PlayList) downloadList.get(0));
                downloadList.remove(0);
                if (downloadList.size() > 0) {
                    playListDao.deleteInTx(downloadList);
                }
            }
        }
        List<PlayList> systemPlayList = new ArrayList();
        // System playlists move to the top level in query order and are then removed from the
        // local list, so only user lists reach the custom group.
        for (PlayList playList : localPlayList) {
            if (playList.isSystemPlayList()) {
                systemPlayList.add(playList);
                allPlayList.add(playList);
            }
        }
        if (systemPlayList.size() > 0) {
            localPlayList.removeAll(systemPlayList);
        }
        ItemTypeEntity entity = new ItemTypeEntity(-4);
        int index = 0;
        // The -4 marker is inserted at position 1 when downloads are supported and at the front
        // otherwise.
        allPlayList.add(PlayerUtils.isDownloadSupported() ? 1 : 0, entity);
        // The custom group holds the remaining local lists followed by YouTube-imported online
        // lists.
        List<MultiItemEntity> data = new ArrayList(localPlayList);
        if (youtubeImportPlayLists != null && youtubeImportPlayLists.size() > 0) {
            data.addAll(youtubeImportPlayLists);
        }
        // index counts the marker rows added to the group: -1 when the group has no lists, and -3
        // at the front unless either YouTube import preference is set. E.g. no lists and neither
        // flag set give [-3, -1] and index 2.
        if (data.size() <= 0) {
            data.add(new ItemTypeEntity(-1));
            index++;
        }
        if (!(PrefsHelper.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_SUCCESS", false) || PrefsHelper.getBoolean2("PREFS_KEY_YOUTUBE_IMPORT_LIBRARY_CLOSE", false))) {
            data.add(0, new ItemTypeEntity(-3));
            index++;
        }
        ExpandableHeader header = new ExpandableHeader(R.string.play_list_custom_title);
        header.position = index;
        header.setSubItems(data);
        allPlayList.add(header);
        // A second group lists the other online playlists by stored order, then newest first, and
        // is added only when at least one exists.
        List<OnlinePlayList> onlinePlayLists = onlinePlayListDao.queryBuilder().where(OnlinePlayListDao.Properties.OnlinePlayListType.notEq(OnlinePlayListType.YOUTUBE_IMPORT.ordinal())).orderAsc(OnlinePlayListDao.Properties.PlayListOrder).orderDesc(OnlinePlayListDao.Properties.CreateTime).list();
        if (onlinePlayLists != null && onlinePlayLists.size() > 0) {
            header = new ExpandableHeader(R.string.play_list_online_title);
            header.setSubItems(new ArrayList(onlinePlayLists));
            allPlayList.add(header);
        }
        return rx.Observable.<List<MultiItemEntity>>just(allPlayList);
    }

    @Override
    public rx.Observable<List<MultiItemEntity>> loadArtists() {
        // Only custom and favorite lists, ordered by stored order and type ascending, then newest
        // first.
        QueryBuilder<PlayList> builder = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder();
        builder.orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType).orderDesc(PlayListDao.Properties.CreateTime).whereOr(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal()), PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()));
        return builder.rx().list().map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return toPlayLists((List) o);
            }

            // A null query result becomes an empty list, so the next step always receives a list.
            private List<PlayList> toPlayLists(List<PlayList> playLists) {
                return playLists == null ? new ArrayList() : playLists;
            }
        }).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return toEntities((List) o);
            }

            // A -1 marker always heads the result, so it has at least one entry even when there
            // are no playlists.
            private List<MultiItemEntity> toEntities(List<PlayList> playLists) {
                List<MultiItemEntity> allPlayList = new ArrayList();
                allPlayList.add(0, new ItemTypeEntity(-1));
                if (playLists != null && playLists.size() > 0) {
                    allPlayList.addAll(playLists);
                }
                return allPlayList;
            }
        });
    }

    @Override
    public rx.Observable<List<MultiItemEntity>> loadCharts() {
        List<MultiItemEntity> entities = new ArrayList();
        // At most the first download list is included, and the result always ends with the -4
        // marker; without download support it holds only that marker.
        if (PlayerUtils.isDownloadSupported()) {
            List<PlayList> playListList = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).list();
            if (playListList != null && playListList.size() > 0) {
                entities.add(playListList.get(0));
            }
        }
        entities.add(new ItemTypeEntity(-4));
        return rx.Observable.<List<MultiItemEntity>>just(entities);
    }

    @Override
    public rx.Observable<List<MultiItemEntity>> loadEditorsPicks() {
        List<MultiItemEntity> allPlayList = new ArrayList();
        QueryBuilder<PlayList> queryBuilder = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder();
        // Download lists are filtered out only when downloads are unsupported; otherwise every
        // local type is queried.
        if (!PlayerUtils.isDownloadSupported()) {
            queryBuilder.where(PlayListDao.Properties.LocalPlayListType.notEq(LocalPlayListType.DOWNLOAD.ordinal()));
        }
        List<PlayList> localPlayList = queryBuilder.orderAsc(PlayListDao.Properties.PlayListOrder, PlayListDao.Properties.LocalPlayListType).orderDesc(PlayListDao.Properties.CreateTime).list();
        List<PlayList> systemPlayList = new ArrayList();
        // As in loadRecommendations, system playlists go to the top level, followed by the -4 and
        // -5 markers and then the custom group.
        for (PlayList playList : localPlayList) {
            if (playList.isSystemPlayList()) {
                systemPlayList.add(playList);
                allPlayList.add(playList);
            }
        }
        allPlayList.add(new ItemTypeEntity(-4));
        if (systemPlayList.size() > 0) {
            localPlayList.removeAll(systemPlayList);
        }
        allPlayList.add(new ItemTypeEntity(-5));
        List<MultiItemEntity> customList = new ArrayList(localPlayList);
        int index = 0;
        // With no user lists the group gets a -1 marker and position 1; otherwise position stays
        // 0.
        if (customList.size() <= 0) {
            customList.add(new ItemTypeEntity(-1));
            index = 0 + 1;
        }
        ExpandableHeader header = new ExpandableHeader(R.string.play_list_custom_title);
        header.position = index;
        header.setSubItems(customList);
        allPlayList.add(header);
        return rx.Observable.<List<MultiItemEntity>>just(allPlayList);
    }
}
