package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.os.Handler;
import android.os.Looper;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

/**
 * While the tracked track plays, reports its position to PlayService's listeners once a second.
 * refresh() starts or stops the reports after each change of state.
 */
class ProgressTracker {

    private static final long INTERVAL = 1000L;

    private final PlayService playService;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Music music;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!isTracking()) {
                return;
            }
            int position = playService.getPosition();
            for (PlayServiceListener listener : playService.playerListeners) {
                listener.onProgressUpdated(position);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    ProgressTracker(PlayService playService) {
        this.playService = playService;
    }

    /**
     * The track that has just been loaded; reports are made for it alone.
     */
    void trackMusic(Music music, int queueSize) {
        this.music = music;
    }

    void refresh() {
        handler.removeCallbacks(tick);
        if (isTracking()) {
            handler.post(tick);
        }
    }

    void release() {
        handler.removeCallbacks(tick);
        music = null;
    }

    private boolean isTracking() {
        return music != null && music == playService.getCurrentMusic() && playService.isPlaying();
    }
}
