// Stand-in for the maker's local player (com.sound.music.player.local): files and HTTP streams through android.media.MediaPlayer.
package com.sound.music.player.local;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sound.music.player.MusicPlayer;

import java.io.IOException;

/**
 * Plays a file path or a URL with a MediaPlayer. Every controller joins one audio session, so
 * audio effects made for getAudioSessionId() stay attached when the controller is rebuilt. In video
 * mode the picture goes to a SurfaceView inside the container the caller hands over.
 */
public class PlayerController implements MusicPlayer {

    /** The audio session shared by every controller in the process; 0 until the first player. */
    private static int audioSessionId;

    private final Context context;
    private final MediaCallbacks callbacks = new MediaCallbacks();
    private MediaPlayer player;
    private int state = STATE_IDLE;

    private ViewGroup container;
    private boolean videoMode;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnPreparedListener preparedListener;
    private OnStartListener startListener;
    private OnStopListener stopListener;
    private OnStateChangeListener stateChangeListener;
    private OnBufferingUpdateListener bufferingUpdateListener;

    public PlayerController(Context context) {
        this.context = context;
        player = createPlayer();
    }

    private MediaPlayer createPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (audioSessionId == 0) {
            audioSessionId = mediaPlayer.getAudioSessionId();
        } else {
            mediaPlayer.setAudioSessionId(audioSessionId);
        }
        mediaPlayer.setOnPreparedListener(callbacks);
        mediaPlayer.setOnCompletionListener(callbacks);
        mediaPlayer.setOnErrorListener(callbacks);
        mediaPlayer.setOnInfoListener(callbacks);
        mediaPlayer.setOnBufferingUpdateListener(callbacks);
        mediaPlayer.setOnSeekCompleteListener(callbacks);
        return mediaPlayer;
    }

    /** The inner MediaPlayer; null after reset() until the next setDataSource. */
    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (player == null) {
            player = createPlayer();
        } else {
            player.reset();
        }
        setState(STATE_IDLE);
        player.setDataSource(path);
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void prepare() {
        setState(STATE_PREPARING);
        player.prepareAsync();
    }

    @Override
    public void start() {
        if (player != null && (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED
                || state == STATE_STOPPED)) {
            player.start();
            setState(STATE_PLAYING);
            if (startListener != null) {
                startListener.onStarted();
            }
        }
    }

    @Override
    public void pause() {
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    @Override
    public void stop() {
        if (player == null) {
            return;
        }
        switch (state) {
            case STATE_PREPARED:
            case STATE_PLAYING:
            case STATE_PAUSED:
            case STATE_COMPLETED:
                // Held paused rather than stopped: a stopped MediaPlayer can't start again without
                // a new prepare, and start() resumes a stopped controller.
                if (state == STATE_PLAYING) {
                    player.pause();
                }
                break;
            case STATE_PREPARING:
                // The pending prepare is dropped: onPrepared only acts while preparing.
                break;
            default:
                return;
        }
        setState(STATE_STOPPED);
        if (stopListener != null) {
            stopListener.onStopped();
        }
    }

    /** Releases the inner MediaPlayer; the next setDataSource makes a new one on the same session. */
    public void reset() {
        if (player != null) {
            player.release();
            player = null;
        }
        setState(STATE_IDLE);
    }

    @Override
    public void seekTo(int position) {
        if (player != null && (state == STATE_PREPARED || state == STATE_PLAYING
                || state == STATE_PAUSED || state == STATE_COMPLETED)) {
            player.seekTo(position);
        }
    }

    @Override
    public int getPosition() {
        return hasMedia() ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return hasMedia() ? player.getDuration() : 0;
    }

    private boolean hasMedia() {
        return player != null && (state == STATE_PREPARED || state == STATE_PLAYING
                || state == STATE_PAUSED || state == STATE_COMPLETED || state == STATE_STOPPED);
    }

    public int getAudioSessionId() {
        return audioSessionId;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    /** In video mode the picture shows in the container at once, if there is one. */
    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
        if (videoMode) {
            showView();
        }
    }

    /** Takes the container; the picture shows in it only for the current player in video mode. */
    public void attachView(ViewGroup container, boolean visible) {
        this.container = container;
        if (visible && videoMode) {
            showView();
        } else {
            hideView();
        }
    }

    public void hideView() {
        if (surfaceView != null) {
            ViewParent parent = surfaceView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(surfaceView);
            }
            surfaceView = null;
        }
    }

    private void showView() {
        if (container == null || (surfaceView != null && surfaceView.getParent() == container)) {
            return;
        }
        hideView();
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(callbacks);
        container.addView(surfaceView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(newState);
        }
    }

    @Override
    public void setListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setListener(OnStartListener listener) {
        startListener = listener;
    }

    @Override
    public void setListener(OnStopListener listener) {
        stopListener = listener;
    }

    @Override
    public void setListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    @Override
    public void setListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    /** Passes MediaPlayer's events on with its own codes, and the surface to the player. */
    private class MediaCallbacks implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, SurfaceHolder.Callback {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != player || state != STATE_PREPARING) {
                return;
            }
            setState(STATE_PREPARED);
            if (preparedListener != null) {
                preparedListener.onPrepared(PlayerController.this);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            setState(STATE_COMPLETED);
            if (completionListener != null) {
                completionListener.onCompletion(PlayerController.this);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            setState(STATE_ERROR);
            return errorListener != null && errorListener.onError(PlayerController.this, what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return infoListener != null && infoListener.onInfo(PlayerController.this, what, extra);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(PlayerController.this, percent);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (stateChangeListener != null) {
                stateChangeListener.onStateChanged(STATE_SEEK_COMPLETE);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            if (player != null) {
                player.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (surfaceHolder == holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        }
    }
}
