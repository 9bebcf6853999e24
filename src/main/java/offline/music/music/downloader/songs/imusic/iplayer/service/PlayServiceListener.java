package offline.music.music.downloader.songs.imusic.iplayer.service;

import com.sound.music.player.MusicPlayer;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;

/**
 * Player events that PlayService reports to the listeners added with addPlayerListener. The
 * events with a default body are left out by some listeners.
 */
public interface PlayServiceListener {
    void onMusicChanged(Music music);

    default void onPlayStarted() {
    }

    default void onPlayPaused() {
    }

    /**
     * The play state changed (loading, playing, paused, stopped), or the track or the mode.
     */
    default void onPlayStateChanged() {
    }

    default void onPlayPrepared() {
    }

    void onPlayCompleted();

    void onPlayerStopped();

    void onPlayerError();

    /**
     * The play list was cleared, so nothing is loaded any more.
     */
    void onPlayerReset();

    void onPlaylistChanged();

    /**
     * The queue was filled again, e.g. restored from the recent-play list.
     */
    default void onPlayerQueueUpdated() {
    }

    void onPlayModeChanged(PlayMode playMode);

    /**
     * The play position in milliseconds.
     */
    void onProgressUpdated(int progress);

    /**
     * How much of the stream is buffered, in percent.
     */
    void onBufferProgressUpdated(int percent);

    /**
     * The player's info events, e.g. buffering start (701) and end (702).
     */
    void onBufferingChanged(MusicPlayer player, int what, int extra);

    /**
     * The player was closed, so views that control it close too.
     */
    default void onPlayerDismissed() {
    }
}
