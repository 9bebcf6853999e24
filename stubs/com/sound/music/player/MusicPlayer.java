// Stand-in for the maker's player library interface (com.sound.music.player): one player with its listeners.
package com.sound.music.player;

import java.io.IOException;

/**
 * A player that prepares a source asynchronously and reports its events to one listener of each
 * type. The what and extra codes are android.media.MediaPlayer's.
 */
public interface MusicPlayer {

    /** State codes passed to OnStateChangeListener.onStateChanged. */
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_COMPLETED = 6;
    int STATE_ERROR = 7;
    /** Reported once a seek has completed; the playing or paused state itself is unchanged. */
    int STATE_SEEK_COMPLETE = 8;

    interface OnCompletionListener {
        void onCompletion(MusicPlayer player);
    }

    interface OnErrorListener {
        boolean onError(MusicPlayer player, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(MusicPlayer player, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(MusicPlayer player);
    }

    interface OnStartListener {
        void onStarted();
    }

    interface OnStopListener {
        void onStopped();
    }

    interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MusicPlayer player, int percent);
    }

    /** Each setListener replaces the listener of its type; null clears it. */
    void setListener(OnCompletionListener listener);

    void setListener(OnErrorListener listener);

    void setListener(OnInfoListener listener);

    void setListener(OnPreparedListener listener);

    void setListener(OnStartListener listener);

    void setListener(OnStopListener listener);

    void setListener(OnStateChangeListener listener);

    void setListener(OnBufferingUpdateListener listener);

    /** A file path or a URL. */
    void setDataSource(String path) throws IOException;

    /** Prepares asynchronously; OnPreparedListener reports the end. */
    void prepare();

    void start();

    void pause();

    void stop();

    void seekTo(int position);

    /** Current position in milliseconds. */
    int getPosition();

    /** Duration in milliseconds. */
    int getDuration();
}
