/*
 * Finds audio on external storage, records it in the music table and tells registered listeners. A
 * full scan walks storage for .mp3 files on a worker thread and asks the platform media scanner to
 * index each path found. Once every path has been reported back, scanMediaStore reads the media
 * store, stores new tracks, adds .mp4 files from the download folder and posts the combined list
 * to listeners on the main thread. scanRecent is a lighter pass that stores only the tracks added
 * since its previous call. One shared instance holds the listener set, the pending paths and the
 * flags.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.base.event.EventBus;
import com.android.base.log.Logger;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.MusicDao;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.CollectionUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.NotificationHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.TitleSplitter;

public final class LocalMusicScanner implements
        MediaScannerConnection.OnScanCompletedListener {
    private static final String TAG = "l";
    private static LocalMusicScanner INSTANCE = new LocalMusicScanner();

    /**
     * Runs on the main looper and decodes messages from the file walk: what 0 carries a map of
     * found paths keyed by category, 1 carries a path with a progress value in arg1, and 2 marks
     * the end of the walk.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    try {
                        Map<String, Set<String>> map = (Map<String, Set<String>>) msg.obj;
                        // Only the "music" entry is used; it becomes the set of paths still
                        // waiting for the media scanner, and onScanCompleted removes each one as
                        // it is reported.
                        pendingPaths = map.get("music");
                        if (!CollectionUtils.isEmpty(pendingPaths)) {
                            MediaScannerConnection.scanFile(
                                    AppContextHolder.getContext(),
                                    pendingPaths.toArray(new String[pendingPaths
                                            .size()]),
                                    null,
                                    LocalMusicScanner.this
                            );
                        } else {
                            notifyEmptyResult();
                        }
                    } catch (OutOfMemoryError err) {
                        // If copying a very large path set runs out of memory, listeners get an
                        // empty result instead of a scan.
                        notifyEmptyResult();
                        Logger.error(err.toString());
                    }
                }
                break;
                case 1: {
                    if (listeners.size() > 0) {
                        for (ScanListener each : listeners) {
                            each.onScanProgress(((String) msg.obj),
                                    msg.arg1);
                        }
                    }
                }
                break;
                case 2: {
                    if (listeners.size() > 0) {
                        for (ScanListener each : listeners) {
                            each.onScanComplete();
                        }
                    }
                }
            }

        }
    };

    private LocalMusicScanner() {
    }

    private void notifyEmptyResult() {
        if (listeners.size() > 0) {
            for (ScanListener each : listeners) {
                each.onScanResult(new ArrayList<Music>());
            }
        }
    }

    /**
     * Start point for scanRecent, in milliseconds; it begins at instance creation and is reset
     * after every scanRecent call, whether or not anything was found.
     */
    private long lastScanTime = System.currentTimeMillis();
    private Set<ScanListener> listeners = new HashSet<ScanListener>();
    /**
     * Paths handed to the media scanner and not yet confirmed; removing the last one triggers the
     * media store pass.
     */
    private Set<String> pendingPaths;
    private boolean scanning;
    /**
     * One-shot flag: when set, the next non-empty scanMediaStore result posts a notification and
     * clears it.
     */
    private boolean showNotification;

    public static LocalMusicScanner getInstance() {
        return INSTANCE;
    }

    /**
     * Without read access to external storage this returns without changing any state; otherwise
     * it marks a scan as running and starts the file walk, returning before the walk finishes.
     */
    public synchronized void scanLocal(Context context) {

        if (!PermissionHelper.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            return;
        }

        scanning = true;
        scanInBackground();
    }

    /**
     * Songs already inserted by scanRecent in this process, kept across calls so the same track is
     * not inserted again; membership relies on Music's own equality.
     */
    private static Set<Music> scannedSongs = new HashSet<Music>();

    private synchronized void scanMediaStore(final Context context) {
        final List<Music> scanned = new ArrayList<Music>();

        if (!PermissionHelper.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            scanning = false;
            return;
        }
        scanning = true;


        final MusicDao dao = PlaylistDaoProxy.getInstance().getDaoSession()
                .getMusicDao();
        // The duration clause keeps tracks of at least 10000 ms, and buildMusic checks the same
        // bound again for each row.
        Cursor cursor = queryAudio(context, "_size >= ? AND duration >= ?",
                new String[]{"0", "10000"});

        // A null cursor skips both the media-store rows and the download-folder files, so
        // listeners receive an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Music music = buildMusic(context, dao, cursor);
                if (music == null) {
                    continue;
                }

                scanned.add(music);
            }

            cursor.close();
            try {
                // New tracks are written in one transaction; a failure is printed, and the tracks
                // are still reported to listeners.
                dao.insertOrReplaceInTx(scanned);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            // collectMusicFiles inserts the download-folder .mp4 files itself, so they join the
            // reported list only after the batch insert.
            scanned.addAll(collectMusicFiles(context));
        }

        // The notification and listener callbacks run later on the main thread, while the flags
        // below are updated at once on the calling thread, before the posted block runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanned.size() > 0) {
                    if (showNotification) {
                        String title = AppContextHolder
                                .getContext().getString(
                                        R.string.notification_scan_music,
                                        scanned.size()
                                );
                        Intent intent = new Intent(
                                "offline.music.music.downloader.songs.imusic.iplayer.NOTIFICATION_CLICK");
                        intent.putExtra("extra", "extra_scan_music");
                        // The request code and the notification id are both 9; FLAG_UPDATE_CURRENT
                        // makes a repeated scan reuse the pending intent with the new extras.
                        PendingIntent pending = PendingIntent
                                .getBroadcast(
                                        AppContextHolder.getContext(),
                                        9,
                                        intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                );
                        NotificationHelper
                                .showNotification(
                                        9,
                                        "", title, pending);
                        showNotification = false;
                    }
                    // Only when something was found, the event bus is told that the music table
                    // changed.
                    EventBus.getInstance().post(
                            new DbChangedSubscriber<List<Music>>()
                    );
                }
                if (listeners.size() > 0) {
                    for (ScanListener each : listeners) {
                        each.onScanResult(scanned);
                    }
                }
            }
        });

        scanning = false;
        // After each media-store pass the downloaded list is reloaded and the "is_frist"
        // preference is set to false.
        LikeDownloadEngine.getInstance().loadDownloaded();
        PrefsHelper.putBoolean2("is_frist", false);
    }

    /**
     * Builds a local song from the cursor's current row. It returns null for tracks shorter than
     * 10000 ms (10 seconds), for rows with an empty path, and for paths already stored in the
     * music table, which is how repeat scans avoid duplicates. For example, a 9500 ms clip is
     * dropped before its path is even read.
     */
    private synchronized Music buildMusic(Context context, MusicDao dao,
                                          Cursor cursor) {

        long duration = cursor
                .getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DURATION));
        if (duration < 10000) {
            return null;
        }
        String path = cursor
                .getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        Object object = dao.queryBuilder()
                .where(MusicDao.Properties.Path.eq(path)).unique();
        if (object != null) {
            return null;
        }
        String name = cursor
                .getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.TITLE));
        String artist = cursor
                .getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ARTIST));
        String album = cursor
                .getString(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM));
        long albumId = cursor
                .getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        long size = cursor
                .getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
        long dateAdded = cursor
                .getLong(cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP3);
        music.setTitle(name);
        music.setArtist(artist);
        music.setAlbum(album);
        music.setCoverPath(MusicLibrary.getAlbumArtPath(context, albumId));
        music.setDuration(duration);
        music.setPath(path);
        music.setFileSize(size);
        music.setDateAdded(dateAdded);
        return music;
    }

    /**
     * Reconciles saved video rows with the disk and picks up new .mp4 files. Saved rows are the
     * LOCAL_MP4 entries plus entries of another online type that are flagged as downloaded. Any
     * saved row whose download path no longer exists is deleted. Then each entry directly inside
     * the download folder goes through addMp4File, and only the newly inserted songs are returned.
     */
    private synchronized Collection<? extends Music> collectMusicFiles(
            Context context) {
        List<Music> musicList = new ArrayList<Music>();

        if (!PermissionHelper.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            return musicList;
        }

        MusicDao dao = PlaylistDaoProxy.getInstance().getDaoSession()
                .getMusicDao();
        List<Music> savedMusics = dao.queryBuilder()
                .where(MusicDao.Properties.MusicType
                        .eq(MusicType.LOCAL_MP4.ordinal())).list();

        if (savedMusics == null) {
            savedMusics = new ArrayList<Music>();
        }

        List<Music> ytMusics = dao.queryBuilder()
                .where(MusicDao.Properties.MusicType
                        .eq(MusicType.YOUTUBE.ordinal()), MusicDao.Properties.Downloaded.eq(true))
                .list();

        if (ytMusics != null && ytMusics.size() > 0) {
            savedMusics.addAll(ytMusics);
        }

        for (Music eachSaved : savedMusics) {
            File file = new File(eachSaved.getDownloadPath());
            if (!file.exists()) {
                FileUtils.deleteFile(file);
                dao.delete(eachSaved);
            }
        }

        File folder = new File(FileUtils.getDownloadFolder());
        if (folder.exists()) {
            File[] files = folder.listFiles();
            for (File each : files) {
                addMp4File(each, musicList, dao, savedMusics);
            }
        }
        return musicList;

    }

    /**
     * Inserts one .mp4 file as a LOCAL_MP4 song unless a saved row already has that absolute path
     * as its download path. The title is the file name minus its last four characters, so
     * "clip.mp4" gives "clip", and the artist is taken from part 0 of that title by TitleSplitter.
     */
    private synchronized void addMp4File(File each, List<Music> list,
                                         MusicDao dao, List<Music> savedMusics) {
        if (!each.getName().endsWith(".mp4")) {
            return;
        }

        for (Music eachSaved : savedMusics) {
            if (each.getAbsolutePath().equals(eachSaved.getDownloadPath())) {
                return;
            }
        }

        Music music = new Music();
        music.setMusicType(MusicType.LOCAL_MP4);
        music.setTitle(each.getName().substring(0, each.getName().length() - 4));
        music.setPath(each.getAbsolutePath());
        music.setFileSize(each.length());
        music.setDownloaded(false);
        music.setArtist(TitleSplitter.getTitlePart(music.getTitle(), 0));
        music.setAlbum("<unknown>");

        // On success the new row id is set on the song, and the song is added to savedMusics as
        // well as to the result list; an insert failure is logged and the file is left out.
        try {
            long id = dao.insert(music);
            music.setMusicId(id);
            list.add(music);
            savedMusics.add(music);
        } catch (Exception ignore) {
            Logger.error(ignore.toString());
        }
    }

    /**
     * Each call creates a new single-thread executor and submits one file walk from the external
     * storage root. The walk is limited to the "mp3" extension under the "music" key that the
     * handler later reads, and its progress arrives through the handler.
     */
    private synchronized void scanInBackground() {

        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(new Runnable() {
            @Override
            public void run() {
                Map<String, Set<String>> map = new HashMap<String, Set<String>>();

                Set<String> musicExt = new HashSet<String>();
                musicExt.add("mp3");

                map.put("music", musicExt);

                new MusicScanner.Builder(handler)
                        .setPath(Environment
                                .getExternalStorageDirectory().getPath())
                        .setExtensions(map).build().scan();
            }
        });


    }

    /**
     * Queries the external audio table with the given selection, in the media store's default
     * order; the result may be null, and the caller must close it.
     */
    private synchronized Cursor queryAudio(Context context, String selection,
                                           String[] selectionValues) {

        Cursor cursor = context
                .getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.ARTIST_ID,
                                MediaStore.Audio.Media.ALBUM,
                                MediaStore.Audio.Media.ALBUM_ID,
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.DISPLAY_NAME,
                                MediaStore.Audio.Media.SIZE,
                                MediaStore.Audio.Media.DURATION,
                                MediaStore.Audio.Media.DATE_ADDED,
                                MediaStore.Audio.Media.DATE_MODIFIED},
                        selection, selectionValues,
                        MediaStore.Audio.Media.DEFAULT_SORT_ORDER
                );
        return cursor;
    }

    /**
     * Stores the tracks added to the media store since the last call and returns true only if at
     * least one was inserted. DATE_ADDED is in seconds, so the millisecond start point is divided
     * by 1000: a lastScanTime of 123456789 ms queries from second 123456. Rows rejected by
     * buildMusic, files directly in the download folder and songs already in scannedSongs are
     * skipped.
     */
    public boolean scanRecent(Context context) {
        if (!PermissionHelper.hasPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )) {
            return false;
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    MediaStore.Audio.Media.DATE_ADDED + " >= ?",
                    new String[]{String.valueOf(lastScanTime / 1000)},
                    MediaStore.Audio.Media.DATE_ADDED + " DESC"
            );

            if (cursor != null && cursor.getCount() > 0) {
                List<Music> musicList = new ArrayList<Music>();

                MusicDao dao = PlaylistDaoProxy.getInstance().getDaoSession()
                        .getMusicDao();

                while (cursor.moveToNext()) {
                    Music music = LocalMusicScanner.getInstance().buildMusic(
                            context, dao, cursor);
                    if (music == null || TextUtils.isEmpty(music.getPath())) {
                        continue;
                    }

                    // files in the app's own download folder are not added here
                    File file = new File(music.getPath());
                    // The match holds only when getDownloadFolder ends with a slash, since the
                    // parent path of a file is compared with a slash appended.
                    if (TextUtils.equals(FileUtils.getDownloadFolder(),
                            file.getParent() + "/")) {
                        continue;
                    }

                    if (scannedSongs.contains(music)) {
                        continue;
                    }

                    musicList.add(music);
                }

                if (musicList.size() > 0) {
                    // New tracks are inserted in one transaction and remembered in scannedSongs,
                    // so a later call does not insert them again.
                    dao.insertInTx(musicList);
                    scannedSongs.addAll(musicList);
                    return true;
                }
            }
        } catch (SecurityException e) {
            // A storage permission failure is logged and treated as finding nothing.
            Logger.error(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The start point moves forward even after a failure or an empty result, so tracks
            // added before this moment are not queried again.
            lastScanTime = System.currentTimeMillis();
        }

        return false;
    }


    /**
     * When PlayerUtils allows scanning, the media store is read once, synchronously on the calling
     * thread. Then a full file walk starts, and it reads the media store again after the platform
     * scanner finishes.
     */
    public void scanIfAllowed(Context context) {
        if (PlayerUtils.isScanAllowed()) {
            scanMediaStore(context);
            scanLocal(context);
        }
    }

    public void setShowNotification(boolean show) {
        showNotification = show;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void addListener(ScanListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Called by the platform scanner for each path; once the pending set is empty after removal,
     * the media store pass runs.
     */
    @Override
    public void onScanCompleted(final String path, Uri uri) {
        if (pendingPaths != null) {
            pendingPaths.remove(path);
            if (pendingPaths.size() <= 0) {
                scanMediaStore(AppContextHolder.getContext());
            }
        }
    }

}
