/*
 * Keeps one shared download queue for songs, created lazily with the application context by
 * getInstance. createStore gives the queue a DownloadDataSource over a MusicDownloadRepository
 * with the numbers 3 and 2. createDetailSource wraps each queued item in a MusicHolder, so every
 * item passed to it must be a Music.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;
import offline.music.music.downloader.songs.imusic.iplayer.event.DataHolder;
import offline.music.music.downloader.songs.imusic.iplayer.event.MusicHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public final class LikeDownloadEngine
        extends DownloadQueue {

    private static LikeDownloadEngine instance;

    private LikeDownloadEngine(Context context) {
        super(context);
    }

    public static LikeDownloadEngine getInstance() {
        if (instance == null) {
            synchronized (LikeDownloadEngine.class) {
                // The second null check runs under the class lock, so two threads that both passed
                // the first check still create only one instance.
                if (instance == null) {
                    instance = new LikeDownloadEngine(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected DownloadDataSource createStore() {
        return new DownloadDataSource(new MusicDownloadRepository(), 3, 2);
    }

    @Override
    protected DataHolder createDetailSource(Downloadable downloadable) {
        // The cast throws ClassCastException for any Downloadable that is not a Music.
        return createMusicTask((Music) downloadable);
    }

    protected DataHolder<Music> createMusicTask(Music music) {
        return new MusicHolder(music);
    }
}
