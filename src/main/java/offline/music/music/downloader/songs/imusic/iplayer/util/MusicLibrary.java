/*
 * Static helpers that keep the greenDAO music database, the favourites and online lists held by
 * PlaylistDaoProxy, audio and cover files on disk, and the UI in step. Music rows are shared
 * between playlists through PlayMusicTable join rows. Most removal paths therefore first delete
 * the links for one playlist, then count the links that remain, and delete the Music row or only
 * update its flags only when nothing else refers to it. The DOWNLOAD and FAVORITE playlists are
 * each looked up as a single row by their LocalPlayListType ordinal. Heavier work runs on the
 * RxJava io scheduler with results delivered on the Android main thread, and changes are announced
 * through EventBus posts, DbChangedSubscriber tags, toasts and a notification refresh.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import com.android.base.event.EventBus;
import com.android.base.log.Logger;
import com.android.business.subscriber.ListSubscriber;
import com.file.downloader.util.PathUtils;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.MusicDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomVideoData;
import offline.music.music.downloader.songs.imusic.iplayer.data.TitleComparator;
import offline.music.music.downloader.songs.imusic.iplayer.event.MusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.event.PlayListHolder2;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyRegistry;

public class MusicLibrary {
    /**
     * Builds the MediaStore album-art content URI for an album by appending the id as the last
     * path segment; getAlbumArtPath turns it into a file path.
     */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                albumId);
    }

    /**
     * Tells the media scanner that one file changed, so the system media store adds or drops its
     * entry. From KitKat on, only the given path is scanned and the completion callback does
     * nothing. On older releases a media-mounted broadcast for the whole external storage root is
     * sent instead of the single file.
     */
    public static void notifyMediaScan(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * Removes a music entirely from the database: its Music row, every PlayMusicTable link to any
     * playlist, and, for a downloaded music, its entry in LikeDownloadEngine. Files on disk are
     * left alone; deleteMusicFile handles those.
     */
    public static void deleteMusic(Music music) {
        DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        // The id is still read from the in-memory object after the row is gone, so the link query
        // below works even though the Music row is deleted first.
        musicDao.delete(music);

        List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .list();

        playMusicTableDao.deleteInTx(playMusicTables);

        // Only downloaded musics are handed to the download engine, so other musics skip this
        // call.
        if (music.isDownloaded()) {
            LikeDownloadEngine.getInstance().remove(music);
        }
    }

    /**
     * Deletes the file behind a music and reports whether it is gone. LOCAL_MP3 uses getPath;
     * every other type uses getDownloadPath plus the cover image beside it. The result is true
     * when the file was deleted or never existed, and false only when File.delete fails. The
     * database is not touched.
     */
    public static boolean deleteMusicFile(Context context, Music music) {
        boolean delete = false;
        MusicType musicType = music.getMusicType();

        if (musicType == MusicType.LOCAL_MP3) {
            File rawFile = new File(music.getPath());
            if (rawFile.exists()) {
                boolean deleteFile = rawFile.delete();
                if (deleteFile) {
                    // Rescanning after the delete lets the media store drop its entry for the
                    // removed file.
                    notifyMediaScan(context, rawFile);
                    delete = true;
                }
            } else {
                // A missing file counts as success, so a caller can go on to remove the database
                // rows.
                delete = true;
            }
        } else {
            File likeMusicFile = new File(music.getDownloadPath());
            if (likeMusicFile.exists()) {
                boolean deleteFile = likeMusicFile.delete();
                if (deleteFile) {
                    notifyMediaScan(context, likeMusicFile);
                    delete = true;
                }
            } else {
                delete = true;
            }

            // PathUtils derives the image path from the download path; the image's delete result
            // is ignored and never changes the return value.
            File imageFile = new File(PathUtils.getImagePath(music.getDownloadPath()));
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }

        return delete;
    }

    /**
     * Takes a music out of the DOWNLOAD playlist only. After its DOWNLOAD links are deleted, the
     * remaining links are counted. With none left, the Music row is deleted and a MusicHolder
     * event is posted; otherwise the row stays with downloaded cleared. Example: a music in
     * DOWNLOAD and FAVORITE keeps one link, so count is 1 and it survives as a non-downloaded
     * favourite.
     */
    public static void removeDownloadedMusic(Music music) {
        DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        MusicDao musicDao = daoSession.getMusicDao();
        PlayListDao playListDao = daoSession.getPlayListDao();
        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();

        PlayList downloadPlayList = playListDao.queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .unique();
        List<PlayMusicTable> playMusicTableList = playMusicTableDao
                .queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId())
                        , PlayMusicTableDao.Properties.PlayListId.eq(downloadPlayList.getPlayListId()))
                .list();

        playMusicTableDao.deleteInTx(playMusicTableList);

        // The count runs after deleteInTx, so it sees only links to other playlists.
        long count = playMusicTableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .count();

        if (count <= 0) {
            musicDao.delete(music);
            EventBus.getDefault().post(new MusicHolder(music));
        } else {
            music.setDownloaded(false);
            musicDao.update(music);
        }
    }

    /**
     * Resolves album art to a file path through FileUtils and returns an empty string instead of
     * null when the URI has no file, so callers can pass the result straight to string checks.
     */
    public static String getAlbumArtPath(Context context, long album_id) {
        Uri uri = MusicLibrary.getAlbumArtUri(album_id);
        String file = FileUtils.getPath(context, uri);
        if (file == null) {
            file = "";
        }
        return file;
    }

    /**
     * Makes sure a music has a database row and that the object carries its id. Only a null or
     * negative id triggers work; any other id is taken as already saved and nothing is written.
     * Three outcomes follow in order: reuse a row with the same path, turn a matching LOCAL_MP4
     * row into this YOUTUBE music, or insert a new row.
     */
    public static void saveMusic(Music music) {
        if (music == null) {
            return;
        }
        Long musicId = music.getMusicId();
        if (musicId == null || musicId < 0) {
            MusicDao musicDao = PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao();

            // A row with the same path wins. Only its id is copied back and none of the incoming
            // fields are written, so saving the same path twice never creates a second row.
            Music savedMusic = musicDao.queryBuilder().where(MusicDao.Properties.Path.eq(music.getPath())).unique();
            if (savedMusic != null) {
                music.setMusicId(savedMusic.getMusicId());
                return;
            }

            // For a YouTube music, a LOCAL_MP4 row whose path equals this music's download path is
            // the same track already on disk, so that row is converted rather than a second one
            // added.
            if (music.getMusicType() == MusicType.YOUTUBE) {
                Music dbMusic = musicDao.queryBuilder()
                        .where(MusicDao.Properties.Path.eq(music.getDownloadPath())
                                , MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal()))
                        .unique();
                if (dbMusic != null) {
                    // The local row takes over the online path, the type and, when one is given,
                    // the cover. Its file size flows the other way into the caller's object, and
                    // both are marked downloaded.
                    dbMusic.setPath(music.getPath());
                    dbMusic.setMusicType(MusicType.YOUTUBE);
                    if (!TextUtils.isEmpty(music.getCoverPath())) {
                        dbMusic.setCoverPath(music.getCoverPath());
                    }
                    dbMusic.setDownloaded(true);
                    music.setDownloaded(true);
                    music.setFileSize(dbMusic.getFileSize());
                    musicDao.update(dbMusic);
                    // The converted row must also appear in the DOWNLOAD playlist;
                    // addToDownloadPlayList adds no second link if one already exists.
                    addToDownloadPlayList(dbMusic);
                    music.setMusicId(dbMusic.getMusicId());
                    return;
                }
            }
            // Defaults for a fresh row: an empty artist becomes "<unknown>", the album is always
            // "<unknown>", and a null or empty cover is stored as an empty string.
            String artist = music.getArtist();
            music.setArtist(TextUtils.isEmpty(artist) ? "<unknown>" : artist);
            String coverPath = music.getCoverPath();
            String trueCoverPath;
            if (TextUtils.isEmpty(coverPath)) {
                trueCoverPath = "";
            } else {
                trueCoverPath = coverPath;
            }
            music.setAlbum("<unknown>");
            music.setCoverPath(trueCoverPath);
            // Clearing the id before insert lets the database assign a new key instead of writing
            // the negative id as the primary key. The returned row id is copied back to the
            // caller's object.
            music.setMusicId(null);
            Long rowId = musicDao.insert(music);
            music.setMusicId(rowId);

        }
    }

    /**
     * Links a YouTube music to the DOWNLOAD playlist once. Other types, a null music or a missing
     * DOWNLOAD playlist are ignored, and an existing link is left untouched, so repeated calls
     * insert at most one PlayMusicTable row.
     */
    private static void addToDownloadPlayList(final Music music) {
        if (music == null || music.getMusicType() != MusicType.YOUTUBE) {
            return;
        }

        DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();

        PlayList downloadPlayList = daoSession.getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .unique();
        if (downloadPlayList == null) {
            return;
        }
        PlayMusicTable playMusicTable = daoSession.getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(downloadPlayList.getPlayListId())
                        , PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .unique();

        if (playMusicTable == null) {
            // The new link has a null key so the database assigns one, 0 as its third value, and
            // the current time.
            playMusicTable = new PlayMusicTable(null, downloadPlayList.getPlayListId(), 0,
                    System.currentTimeMillis(), music.getMusicId());
            daoSession.getPlayMusicTableDao().insert(playMusicTable);
            // After the insert, the download engine reloads its downloaded list, and the
            // MusicHolder event is posted from a background thread via AsyncRunner rather than
            // from the caller's thread.
            LikeDownloadEngine.getInstance().loadDownloaded();
            AsyncRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MusicHolder(music));
                }
            });
        }
    }

    /**
     * Returns a cold Observable: nothing is deleted until someone subscribes, and because no
     * scheduler is set, the work runs on the subscribing thread. For each playlist, the PlayList
     * row is deleted first and its join rows second, and one null item is emitted per playlist.
     * Music rows are never touched here, even when a playlist held the last link to them.
     */
    public static Observable<Void> deletePlayLists(final PlayList... playLists) {
        final DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        final PlayListDao playListDao = daoSession.getPlayListDao();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        return Observable.from(playLists)
                .map(new Func1<PlayList, List<PlayMusicTable>>() {
                    @Override
                    public List<PlayMusicTable> call(PlayList list) {
                        playListDao.delete(list);
                        return list.getPlayMusicTables();
                    }
                })
                .onBackpressureBuffer(100L)
                .map(new Func1<List<PlayMusicTable>, Void>() {
                    @Override
                    public Void call(List<PlayMusicTable> playMusicTables) {
                        // Each playlist's links are removed in one transaction, so its link
                        // removal is all-or-nothing.
                        playMusicTableDao.deleteInTx(playMusicTables);
                        return null;
                    }
                });
    }

    /**
     * Also cold: on subscription, each online playlist is deleted from its table and then removed
     * from PlaylistDaoProxy's in-memory list. The playlist itself is emitted, so callers can
     * update views item by item.
     */
    public static Observable<OnlinePlayList> deleteOnlinePlayLists(OnlinePlayList... playLists) {
        return Observable.from(playLists)
                .map(new Func1<OnlinePlayList, OnlinePlayList>() {
                    @Override
                    public OnlinePlayList call(OnlinePlayList list) {
                        PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao()
                                .deleteInTx(list);
                        return list;
                    }
                })
                .doOnNext(new Action1<OnlinePlayList>() {
                    @Override
                    public void call(OnlinePlayList value) {
                        // doOnNext runs after the map for the same item, so the cache entry goes
                        // away only once its row is deleted.
                        PlaylistDaoProxy.getInstance().removeOnlinePlayList(value);
                    }
                });
    }

    /**
     * Loads, as one list, every music that is local MP3, local MP4 or marked downloaded whatever
     * its type; whereOr joins the three conditions with OR. When playingListId is non-null, each
     * music is stamped with it before delivery. The query runs on io and the list arrives on the
     * main thread, once per subscription.
     */
    public static Observable<List<Music>> getLocalMusicList(final String playingListId) {
        DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        return daoSession.getMusicDao().queryBuilder().whereOr(
                MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP3.ordinal()),
                MusicDao.Properties.MusicType.eq(MusicType.LOCAL_MP4.ordinal())
                , MusicDao.Properties.Downloaded.eq(true)).rx().list()
                .map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> localMusics) {
                        // A null id leaves the musics' own playingListId as it is rather than
                        // overwriting it with null.
                        if (playingListId == null) {
                            return localMusics;
                        }
                        if (localMusics != null && localMusics.size() > 0) {
                            for (Music music : localMusics) {
                                music.setPlayingListId(playingListId);
                            }
                        }
                        return localMusics;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Emits the downloaded musics of the DOWNLOAD playlist in lists of at most 100. The playlist's
     * musics are flattened, duplicates by Music.equals are dropped, rows with downloaded false are
     * skipped, and the rest are regrouped. Example: 250 downloaded musics arrive as lists of 100,
     * 100 and 50, so one load can reach a subscriber through several onNext calls.
     */
    public static Observable<List<Music>> getDownloadedMusics() {
        DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        return daoSession.getPlayListDao()
                .queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.DOWNLOAD.ordinal()))
                .rx()
                .unique()
                .flatMap(new Func1<PlayList, Observable<Music>>() {
                    @Override
                    public Observable<Music> call(PlayList playList) {
                        return Observable.from(playList.getMusics());
                    }
                })
                .distinct()
                .filter(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        return music.isDownloaded();
                    }
                })
                .buffer(100)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Flips a music's membership in the FAVORITE playlist on the io thread and shows the result on
     * the main thread. The database link and PlaylistDaoProxy's favourite set change together. The
     * toast reports added or removed from the boolean the map returns.
     */
    public static void toggleFavorite(Music music) {
        if (music == null) {
            return;
        }
        Observable.just(music)
                .map(new Func1<Music, Boolean>() {
                    @Override
                    public Boolean call(Music music) {
                        boolean add = false;
                        PlaylistDaoProxy playlistDaoProxy = PlaylistDaoProxy.getInstance();
                        // The FAVORITE playlist row is looked up fresh on every toggle rather than
                        // kept between calls.
                        DaoSession daoSession = playlistDaoProxy.getSession(false);

                        final PlayList favoritePlayList = daoSession.getPlayListDao().queryBuilder()
                                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal()))
                                .unique();

                        PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();

                        // saveMusic runs first, so an online music without a row gets one and a
                        // real id before the link query reads getMusicId.
                        saveMusic(music);

                        PlayMusicTable playMusicTable = playMusicTableDao.queryBuilder()
                                .where(PlayMusicTableDao.Properties.PlayListId.eq(favoritePlayList.getPlayListId())
                                        , PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                .unique();
                        // An existing link means the music is a favourite now: the link is
                        // deleted, the proxy set is updated, and add stays false so the toast says
                        // removed.
                        if (playMusicTable != null) {
                            playMusicTableDao.delete(playMusicTable);
                            PlaylistDaoProxy.getInstance().removeMusic(music);
                        } else {
                            add = true;
                            List<PlayMusicTable> playMusicTables = favoritePlayList.getPlayMusicTables();
                            playMusicTable = new PlayMusicTable(null, favoritePlayList.getPlayListId(), 0, System.currentTimeMillis(), music.getMusicId());
                            // A fresh PlayMusicTable with a null key is compared against the
                            // playlist's loaded links, so the outcome depends on
                            // PlayMusicTable.equals.
                            if (playMusicTables == null || !playMusicTables.contains(playMusicTable)) {
                                playMusicTableDao.insert(playMusicTable);
                                PlaylistDaoProxy.getInstance().addMusic(music);

                                PlayerUtils.onFavoriteAdded();

                                // A favourite playlist without a cover takes one from its musics
                                // now that a music was added.
                                if (TextUtils.isEmpty(favoritePlayList.getCoverPath())) {
                                    refreshPlayListCover(favoritePlayList);
                                }
                            }
                        }

                        return add;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>("MUSIC_FAVORITE_EVENT") {
                    @Override
                    public void onNext(Boolean isAddFavorite) {
                        super.onNext(isAddFavorite);
                        Context context = AppContextHolder.getContext();
                        Toast.makeText(context, isAddFavorite ?
                                        R.string.common_favorite_added : R.string.common_favorite_removed
                                , Toast.LENGTH_SHORT)
                                .show();
                        // The notification is refreshed after the toast, on the main thread.
                        NotifyRegistry.getManager().refresh();
                    }
                });
    }

    /**
     * Returns the cover path of the first music in list order that has a non-empty one. It returns
     * an empty string when CollectionUtils reports the list empty or no music has a cover.
     * Example: covers null, "" and "b.jpg" give "b.jpg".
     */
    public static String getFirstCoverPath(List<Music> musics) {
        if (CollectionUtils.isEmpty(musics)) {
            return "";
        }
        String coverPath = "";
        for (Music music : musics) {
            String musicCoverPath = music.getCoverPath();
            if (!TextUtils.isEmpty(musicCoverPath)) {
                if (!TextUtils.isEmpty(musicCoverPath)) {
                    coverPath = musicCoverPath;
                    break;
                }
            }
        }
        return coverPath;
    }

    /**
     * Removes one music from one playlist on the io thread. Local musics only lose their link. For
     * SoundCloud and YouTube musics, the remaining links decide the rest: with none left, the
     * cached audio file and the Music row are deleted; otherwise needCache is recomputed. The
     * event tag is chosen from the playlist type, and on completion a toast shows and the playlist
     * cover is refreshed.
     */
    public static void removeMusicFromPlayList(final PlayList playList, Music music, final Context context) {
        final DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();
        Observable.just(music)
                .map(new Func1<Music, Music>() {
                    @Override
                    public Music call(Music music) {
                        List<PlayMusicTable> playMusicTables =
                                playMusicTableDao.queryBuilder()
                                        .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())
                                                , PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                        .list();
                        // Every link between this playlist and this music is removed in one
                        // transaction, including repeated entries of the same track in one list.
                        playMusicTableDao.deleteInTx(playMusicTables);
                        if (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType.YOUTUBE) {
                            // Counted after the delete, so the count holds only links from other
                            // playlists.
                            long tableCount = playMusicTableDao.queryBuilder()
                                    .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                    .count();
                            if (tableCount <= 0) {
                                deleteCachedMusic(context, music);
                                musicDao.delete(music);
                            } else {
                                // needCache stays true only while the music is still in a FAVORITE
                                // or CUSTOM list; remaining links from DOWNLOAD or RECENT_PLAY
                                // alone turn it off.
                                if (isInFavoriteOrCustomList(music)) {
                                    music.setNeedCache(true);
                                } else {
                                    music.setNeedCache(false);
                                }
                                musicDao.update(music);
                            }
                        }
                        return music;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Music>(playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ?
                        "MUSIC_FAVORITE_EVENT" : "DELETE_MUSIC_EVENT") {

                    @Override
                    public void onNext(Music music) {
                        super.onNext(music);

                        // This runs only when the music was removed from the FAVORITE playlist. A music
                        // still marked favorite is dropped from the favorites held by PlaylistDaoProxy.
                        if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE
                                && PlaylistDaoProxy.getInstance().containsMusic(music)) {
                            PlaylistDaoProxy.getInstance().removeMusic(music);
                            NotifyRegistry.getManager().refresh();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Context context = AppContextHolder.getContext();
                        Toast.makeText(context, R.string.common_removed, Toast.LENGTH_SHORT).show();
                        // The cover is refreshed every time here, while the batch version
                        // refreshes only when a removed music's cover matched the playlist's.
                        refreshPlayListCover(playList);
                    }
                });
    }

    /**
     * Batch form of removeMusicFromPlayList. Every music is handled in one map call on the io
     * thread with the same link, cache and row rules. The single Boolean tells whether any removed
     * music had the playlist's current cover. No toast is shown.
     */
    public static void removeMusicsFromPlayList(final PlayList playList, List<Music> musics, final Context context) {
        final DaoSession daoSession = PlaylistDaoProxy.getInstance().getDaoSession();
        final PlayMusicTableDao playMusicTableDao = daoSession.getPlayMusicTableDao();
        final MusicDao musicDao = daoSession.getMusicDao();
        // the whole list is emitted as one item
        Observable.<List<Music>>just(musics)
                .map(new Func1<List<Music>, Boolean>() {

                    @Override
                    public Boolean call(List<Music> musics) {
                        boolean isCoverChanged = false;
                        for (Music music : musics) {
                            List<PlayMusicTable> playMusicTables =
                                    playMusicTableDao.queryBuilder()
                                            .where(PlayMusicTableDao.Properties.PlayListId.eq(playList.getPlayListId())
                                                    , PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                            .list();
                            playMusicTableDao.deleteInTx(playMusicTables);
                            if (music.getMusicType() == MusicType.SOUND_CLOUD || music.getMusicType() == MusicType.YOUTUBE) {
                                long tableCount = playMusicTableDao.queryBuilder()
                                        .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                                        .count();
                                if (tableCount <= 0) {
                                    deleteCachedMusic(context, music);
                                    musicDao.delete(music);
                                } else {
                                    if (isInFavoriteOrCustomList(music)) {
                                        music.setNeedCache(true);
                                    } else {
                                        music.setNeedCache(false);
                                    }
                                    musicDao.update(music);
                                }
                            }
                            // TextUtils.equals treats two nulls as equal, so a playlist without a
                            // cover and a music without a cover also mark the cover as changed.
                            // Example: playlist cover "a.jpg" and a removed music with "a.jpg" set
                            // the flag; a music with "b.jpg" does not.
                            if (TextUtils.equals(playList.getCoverPath(), music.getCoverPath())) {
                                isCoverChanged = true;
                            }
                            // The single version updates the proxy in onNext on the main thread;
                            // this one changes the favourite set on the io thread inside the loop,
                            // and each removed favourite queues its own notification refresh.
                            if (playList.getLocalPlayListType() == LocalPlayListType.FAVORITE) {
                                if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
                                    PlaylistDaoProxy.getInstance().removeMusic(music);
                                    AsyncRunner.runInBackground(new Runnable() {
                                        @Override
                                        public void run() {
                                            NotifyRegistry.getManager().refresh();
                                        }
                                    });
                                }
                            }
                        }
                        return isCoverChanged;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DbChangedSubscriber<Boolean>(playList.getLocalPlayListType() == LocalPlayListType.FAVORITE ?
                        "MUSIC_FAVORITE_EVENT" : "DELETE_MUSIC_EVENT") {

                    @Override
                    public void onNext(Boolean isCoverChanged) {
                        super.onNext(isCoverChanged);
                        if (isCoverChanged) {
                            refreshPlayListCover(playList);
                        }
                    }
                });
    }

    /**
     * Joins up to the first 50 strings into one comma-and-space separated string by printing the
     * list and stripping the brackets. Example: ["a", "b", "c"] prints as "[a, b, c]" and returns
     * "a, b, c". Null or empty input, and any exception, give an empty string.
     */
    public static String joinStrings(List<String> videoIds, boolean sort) {
        try {
            if (videoIds == null || videoIds.size() <= 0) {
                return "";
            }
            List<String> ids = videoIds;
            if (videoIds.size() > 50) {
                // subList is a view of the caller's list, and with 50 or fewer items ids is the
                // caller's list itself, so the sort below reorders the caller's list in place.
                ids = videoIds.subList(0, 50);
            }
            if (sort) {
                try {
                    // Collections.sort throws IllegalArgumentException when the comparator breaks
                    // its contract; that failure is printed and the join goes on with whatever
                    // order the list is left in.
                    Collections.sort(ids, TitleComparator.INSTANCE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            String videoIds2 = ids.toString();
            int len = videoIds2.length();
            // Only the first and last characters are cut, so brackets inside an element stay in
            // the result.
            if (videoIds2.startsWith("[") && videoIds2.endsWith("]")) {
                videoIds2 = videoIds2.substring(1, len - 1);
            }
            return videoIds2;
        } catch (Exception e) {
            Logger.log(e.toString());
            return "";
        }
    }

    /**
     * Joins the video ids of at most the first 50 entries with a bare comma and no trailing
     * separator. Example: ids x, y and z give "x,y,z", and an empty list gives an empty string.
     * Unlike joinStrings, the order is kept as given and no space follows the comma.
     */
    public static String joinCustomVideoIds(List<CustomVideoData> videoIds) {
        StringBuilder builder = new StringBuilder();
        int sz = videoIds.size();
        if (sz > 50) {
            sz = 50;
        }
        for (int i = 0; i < sz; i++) {
            if (i == sz - 1) {
                builder.append(videoIds.get(i).getVideoId());
            } else {
                builder.append(videoIds.get(i).getVideoId()).append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Tells whether any FAVORITE or CUSTOM playlist links to the music. Each of its PlayMusicTable
     * links is checked with a query that matches the linked playlist id and either type, and the
     * first match returns true. Links to DOWNLOAD or RECENT_PLAY lists don't count, and a music
     * with no links gives false. It runs one playlist query per link.
     */
    public static boolean isInFavoriteOrCustomList(Music music) {
        if (music == null) {
            return false;
        }
        PlayMusicTableDao playMusicTableDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao();
        PlayListDao playListDao = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao();
        List<PlayMusicTable> playMusicTables = playMusicTableDao.queryBuilder()
                .where(PlayMusicTableDao.Properties.MusicId.eq(music.getMusicId()))
                .list();
        for (PlayMusicTable table : playMusicTables) {
            PlayList playList = playListDao.queryBuilder()
                    .where(PlayListDao.Properties.PlayListId.eq(table.getPlayListId())
                            , playListDao.queryBuilder().or(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())
                            , PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())))
                    .unique();
            if (playList != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the cached audio file of a SoundCloud music when the application reports it cached.
     * Musics of other types, musics without an online URL and musics not cached are skipped, and
     * the result of the file delete is not reported.
     */
    public static void deleteCachedMusic(final Context context, final Music music) {
        if (music == null) {
            return;
        }
        if (!isOnlineMusicCached(context, music)) {
            return;
        }
        if (music.getMusicType() != MusicType.SOUND_CLOUD) {
            return;
        }
        String onlineMusicUrl = music.getOnlineMusicUrl();

        HelloFreeMusicApplication app = HelloFreeMusicApplication.get(context);
        File file = app.getCachedFile(onlineMusicUrl);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * True only for a SoundCloud music with a non-empty online URL that the application reports as
     * cached; every other type gives false.
     */
    public static boolean isOnlineMusicCached(Context context, Music music) {
        if (music == null) {
            return false;
        }
        if (music.getMusicType() == MusicType.SOUND_CLOUD) {
            String onlineMusicUrl = music.getOnlineMusicUrl();
            if (TextUtils.isEmpty(onlineMusicUrl)) {
                return false;
            }
            HelloFreeMusicApplication app = HelloFreeMusicApplication.get(context);

            return app.isCached(onlineMusicUrl);
        }

        return false;
    }

    /**
     * Same rules as isOnlineMusicCached, but asks the application about preloaded files instead of
     * the cache.
     */
    public static boolean isOnlineMusicPreloaded(Context context, Music music) {
        if (music == null) {
            return false;
        }
        if (music.getMusicType() == MusicType.SOUND_CLOUD) {
            String onlineMusicUrl = music.getOnlineMusicUrl();
            if (TextUtils.isEmpty(onlineMusicUrl)) {
                return false;
            }
            HelloFreeMusicApplication app = HelloFreeMusicApplication.get(context);

            return app.isPreloaded(onlineMusicUrl);
        }

        return false;
    }

    /**
     * Deletes the preloaded file of a SoundCloud music, mirroring deleteCachedMusic with the
     * preload store in place of the cache.
     */
    public static void deletePreloadedMusic(Context context, Music music) {
        if (music == null) {
            return;
        }
        if (!isOnlineMusicPreloaded(context, music)) {
            return;
        }
        if (music.getMusicType() != MusicType.SOUND_CLOUD) {
            return;
        }
        String onlineMusicUrl = music.getOnlineMusicUrl();

        HelloFreeMusicApplication app = HelloFreeMusicApplication.get(context);
        File file = app.getPreloadedFile(onlineMusicUrl);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Recomputes a playlist's cover from its musics and saves it only when it changed. A
     * RECENT_PLAY list that already has a cover keeps it. An empty or null music list clears the
     * cover and is always saved, even when the cover was already empty. Example: covers "",
     * "b.jpg" and "c.jpg" with playlist cover "a.jpg" give "b.jpg" and a save; if the playlist
     * cover is already "b.jpg", nothing is saved.
     */
    public static void refreshPlayListCover(PlayList playList) {
        if (playList == null) {
            return;
        }
        if (playList.getLocalPlayListType() == LocalPlayListType.RECENT_PLAY
                && !TextUtils.isEmpty(playList.getCoverPath())) {
            return;
        }
        List<Music> musics = playList.getMusics();
        String coverPath;
        boolean needRefresh = true;
        if (musics != null && musics.size() > 0) {
            // only the first music with a cover counts; without any cover the list stays as it is
            needRefresh = false;
            for (Music music : musics) {
                coverPath = music.getCoverPath();
                if (TextUtils.isEmpty(coverPath)) {
                    continue;
                }
                if (!TextUtils.equals(coverPath, playList.getCoverPath())) {
                    playList.setCoverPath(coverPath);
                    needRefresh = true;
                }
                break;
            }
        } else {
            playList.setCoverPath("");
        }

        // The update runs on the io thread, and PlayListHolder2 is posted on the main thread only
        // once the row is written, so views see the new cover after the save.
        if (needRefresh) {
            PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().rx().update(playList)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ListSubscriber<PlayList>() {
                        @Override
                        public void onNext(PlayList playList) {
                            super.onNext(playList);
                            EventBus.getDefault().post(new PlayListHolder2(playList));
                        }
                    });
        }

    }

    /**
     * A YouTube music that isn't downloaded can be played only when in-app play is allowed or the
     * USE_IN_APP_PLAYER preference is on; every other non-null music is playable. So canPlayMusic
     * is false exactly when shouldUseExternalPlayer would be true and the music is an undownloaded
     * YouTube track.
     */
    public static boolean canPlayMusic(Music music) {
        if (music == null) {
            return false;
        }
        if (!(PlayerUtils.isInAppPlayAllowed() || PrefsHelper.getBoolean2("USE_IN_APP_PLAYER", false))) {
            if (music.getMusicType() == MusicType.YOUTUBE && !music.isDownloaded()) {
                return false;
            }
        }

        return true;
    }

    /**
     * External playback is chosen only when the USE_IN_APP_PLAYER preference is off and
     * PlayerUtils does not allow in-app play; either one being true keeps playback in the app. The
     * preference is read first, so PlayerUtils is not asked when it is on.
     */
    public static boolean shouldUseExternalPlayer() {
        boolean useInAppPlayer = PrefsHelper.getBoolean2("USE_IN_APP_PLAYER", false);
        if (useInAppPlayer) {
            return false;
        }
        if (PlayerUtils.isInAppPlayAllowed()) {
            return false;
        }

        return true;
    }

    /**
     * Play buttons of online lists are hidden while online music goes to the external player.
     */
    public static boolean shouldHidePlay() {
        return shouldUseExternalPlayer();
    }

    /**
     * Called after the caller flipped the music in PlaylistDaoProxy's favourites. toggleFavorite
     * flips the database and the proxy together, so the proxy is flipped back first.
     */
    public static void notifyFavoriteChanged(Music music) {
        if (music == null) {
            return;
        }
        if (PlaylistDaoProxy.getInstance().containsMusic(music)) {
            PlaylistDaoProxy.getInstance().removeMusic(music);
        } else {
            PlaylistDaoProxy.getInstance().addMusic(music);
        }
        // toggleFavorite does its database work later on the io thread, so until it finishes, the
        // proxy shows the state from before the caller's flip.
        toggleFavorite(music);
    }
}
