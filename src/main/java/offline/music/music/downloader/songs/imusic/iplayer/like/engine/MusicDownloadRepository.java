/*
 * Implements LikeEngine for Music using DAO sessions from PlaylistDaoProxy; the download list is
 * the playlist whose LocalPlayListType is DOWNLOAD, fetched with unique(). getLikedList returns
 * that playlist's musics and records its playing-list id in the static playingListId.
 * addToDownloads links a music to the playlist by inserting a PlayMusicTable row. update and
 * clearStreamUrl write a Music back through the rx Music DAO.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import com.android.business.video.StreamMetaData;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;

public class MusicDownloadRepository implements LikeEngine<Music> {

    /**
     * Static, so it is shared by every instance and overwritten each time getLikedList emits.
     */
    public static String playingListId;

    @Override
    public rx.Observable<Music> update(Music download) {
        return PlaylistDaoProxy.getInstance().getSession(true).getMusicDao().rx().update(download);
    }

    @Override
    public rx.Observable<List<Music>> getLikedList() {
        return PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).rx().unique()
                .map(new rx.functions.Func1<PlayList, List<Music>>() {
                    @Override
                    public List<Music> call(PlayList playList) {
                        playingListId = playList.getPlayingListId();
                        return playList.getMusics();
                    }
                });
    }

    @Override
    public rx.Observable<Boolean> addToDownloads(final Music music) {
        final DaoSession session = PlaylistDaoProxy.getInstance().getSession(false);
        return session.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal())).rx().unique()
                .map(new rx.functions.Func1<PlayList, Boolean>() {
                    @Override
                    public Boolean call(PlayList download) {
                        // The network type is read inside map, when the query result arrives, not
                        // when addToDownloads is called.
                        int state = NetworkUtils.getNetworkType(AppContextHolder.getContext());

                        // 仅限WiFi下载且网络类型为4时，不写入下载列表，直接返回true，由调用方弹窗确认
                        if (PlayerUtils.isWifiDownloadOnly() && state == 4) {
                            return true;
                        }

                        // The music is saved before the membership check, so it is written even
                        // when it is already in the list and false is returned.
                        MusicLibrary.saveMusic(music);

                        // The check relies on Music equality. The new row links the music id to
                        // the download playlist's id, with 0 and the current time in milliseconds
                        // as its other values.
                        if (!download.getMusics().contains(music)) {
                            PlayMusicTable playMusicTable = new PlayMusicTable(null, download.getPlayListId(), 0,
                                    System.currentTimeMillis(), music.getMusicId());
                            session.getPlayMusicTableDao().insert(playMusicTable);
                            return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public rx.Observable<Music> clearStreamUrl(Music music) {
        // A null music, or one without stream metadata, yields a single null emission and no store
        // write.
        if (music == null) return rx.Observable.just((Music) null);
        StreamMetaData data = music.getStreamMetaData();
        if (data == null) return rx.Observable.just((Music) null);
        // Only the in-memory metadata is cleared here; the update below writes the music back to
        // the store.
        data.setStreamUrl(null);
        return PlaylistDaoProxy.getInstance().getSession(false).getMusicDao().rx().update(music);
    }
}
