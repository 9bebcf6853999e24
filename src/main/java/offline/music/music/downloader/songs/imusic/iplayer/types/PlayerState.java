/*
 * Names four player states: idle, preparing, playing and paused.
 */
package offline.music.music.downloader.songs.imusic.iplayer.types;

public enum PlayerState {
    STATE_IDLE,
    STATE_PREPARING,
    STATE_PLAYING,
    STATE_PAUSE
}
