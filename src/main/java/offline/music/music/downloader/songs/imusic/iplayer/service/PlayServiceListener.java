package offline.music.music.downloader.songs.imusic.iplayer.service;

import com.sound.music.player.MusicPlayer;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;

/**
 * Player events that PlayService reports to the listeners added with addPlayerListener. Each
 * listener overrides the events it shows.
 */
public interface PlayServiceListener {
    default void onMusicChanged(Music music) {
    }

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

    default void onPlayCompleted() {
    }

    default void onPlayerStopped() {
    }

    default void onPlayerError() {
    }

    /**
     * The play list was cleared, so nothing is loaded any more.
     */
    default void onPlayerReset() {
    }

    default void onPlaylistChanged() {
    }

    /**
     * The queue was filled again, e.g. restored from the recent-play list.
     */
    default void onPlayerQueueUpdated() {
    }

    default void onPlayModeChanged(PlayMode playMode) {
    }

    /**
     * The play position in milliseconds.
     */
    default void onProgressUpdated(int progress) {
    }

    /**
     * How much of the stream is buffered, in percent.
     */
    default void onBufferProgressUpdated(int percent) {
    }

    /**
     * The player's info events, e.g. buffering start (701) and end (702).
     */
    default void onBufferingChanged(MusicPlayer player, int what, int extra) {
    }

    /**
     * The player was closed, so views that control it close too.
     */
    default void onPlayerDismissed() {
    }
}
