/*
 * Base playback service that owns two players: a local PlayerController and a YouTube player. It
 * routes every player callback back to itself. currentPlayer marks which of the two is active, and
 * selectPlayer switches it based on each track's type and download state. The enabled flag gates
 * every YouTube call; it turns false for good if the YouTube player fails to build. Subclasses
 * react to playback through the onStart, onResume and onSeek hooks.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.app.Service;
import android.view.ViewGroup;

import com.sound.music.player.MusicPlayer;
import com.sound.music.player.local.PlayerController;
import com.sound.music.player.youtube.YoutubeMusicPlayer;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public abstract class AbstractPlayService extends Service implements MusicPlayer.OnCompletionListener,
        MusicPlayer.OnErrorListener, MusicPlayer.OnInfoListener, MusicPlayer.OnPreparedListener,
        MusicPlayer.OnStartListener, MusicPlayer.OnStateChangeListener,
        MusicPlayer.OnBufferingUpdateListener, MusicPlayer.OnStopListener {
    protected YoutubeMusicPlayer youtubePlayer;

    protected PlayerController localPlayer;
    /**
     * Becomes false when building the YouTube player throws, after which every YouTube branch
     * below is skipped.
     */
    protected boolean enabled = true;
    private MusicPlayer currentPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        initLocalPlayer();
        // On the first call both currentPlayer and localPlayer are null, so initLocalPlayer sees
        // them as equal, selects the new local player, and currentPlayer already points at it
        // here.
        initYoutubePlayer();
        // there is only one current player
        currentPlayer = localPlayer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayers();
    }

    protected boolean initYoutubePlayer() {
        if (!enabled) {
            return false;
        }
        try {
            // The old YouTube player is released first so its listeners are detached before a new
            // one replaces it.
            releaseYoutubePlayer();
            youtubePlayer = new YoutubeMusicPlayer(this);
            attachListeners(youtubePlayer);
        } catch (RuntimeException re) {
            enabled = false;
        }
        return enabled;
    }

    protected void initLocalPlayer() {
        // Captured before the old controller is released, so a rebuilt local player stays selected
        // if the old one was.
        final boolean select = currentPlayer == localPlayer;
        boolean hasVideo = false;
        ViewGroup viewGroup = null;
        if (localPlayer != null) {
            // A controller without an underlying player is left as is; nothing is rebuilt.
            if (localPlayer.getPlayer() == null) {
                return;
            }
            // The container and video mode are carried over to the new controller, so a rebuild
            // keeps the same on-screen placement.
            viewGroup = localPlayer.getContainer();
            hasVideo = localPlayer.isVideoMode();
        }
        releaseLocalPlayer();
        localPlayer = new PlayerController(this);
        attachListeners(localPlayer);
        if (select) {
            currentPlayer = localPlayer;
        }
        if (viewGroup != null) {
            localPlayer.setContainer(viewGroup);
        }
        localPlayer.setVideoMode(hasVideo);
    }

    private void attachListeners(MusicPlayer player) {
        if (player != null) {
            player.setListener((MusicPlayer.OnCompletionListener) this);
            player.setListener((MusicPlayer.OnErrorListener) this);
            player.setListener((MusicPlayer.OnInfoListener) this);
            player.setListener((MusicPlayer.OnStateChangeListener) this);
            player.setListener((MusicPlayer.OnBufferingUpdateListener) this);
            player.setListener((MusicPlayer.OnStopListener) this);
            player.setListener((MusicPlayer.OnStartListener) this);
            player.setListener((MusicPlayer.OnPreparedListener) this);
        }
    }

    private void detachListeners(MusicPlayer player) {
        if (player != null) {
            player.setListener((MusicPlayer.OnCompletionListener) null);
            player.setListener((MusicPlayer.OnErrorListener) null);
            player.setListener((MusicPlayer.OnInfoListener) null);
            player.setListener((MusicPlayer.OnStateChangeListener) null);
            player.setListener((MusicPlayer.OnBufferingUpdateListener) null);
            player.setListener((MusicPlayer.OnStopListener) null);
            player.setListener((MusicPlayer.OnStartListener) null);
            player.setListener((MusicPlayer.OnPreparedListener) null);
        }
    }

    protected void releasePlayers() {
        releaseLocalPlayer();
        releaseYoutubePlayer();
    }

    private void releaseLocalPlayer() {
        if (localPlayer != null) {
            // Listeners are detached first, so stop and reset do not report back into this
            // service.
            detachListeners(localPlayer);
            localPlayer.stop();
            localPlayer.reset();
            localPlayer.hideView();
            localPlayer = null;
        }
    }

    private void releaseYoutubePlayer() {
        // When YouTube is disabled the field is left untouched.
        if (enabled && youtubePlayer != null) {
            detachListeners(youtubePlayer);
            youtubePlayer.destroy();
            youtubePlayer = null;
        }
    }

    protected void restorePlayers() {
        // Only the active player is acted on: YouTube is paused and stopped, while the local
        // player is rebuilt from scratch through initLocalPlayer.
        if (enabled && youtubePlayer != null && currentPlayer == youtubePlayer) {
            youtubePlayer.pause();
            youtubePlayer.stop();
        }
        if (localPlayer != null && currentPlayer == localPlayer) {
            initLocalPlayer();
        }
    }

    protected void pauseAll() {
        // YouTube is only paused, while the local player is also stopped and reset.
        if (enabled && youtubePlayer != null) {
            youtubePlayer.pause();
        }
        if (localPlayer != null) {
            localPlayer.pause();
            localPlayer.stop();
            localPlayer.reset();
        }
    }

    protected void selectPlayer(Music music) {
        if (music == null) return;
        // YouTube playback is chosen only for undownloaded YouTube tracks while YouTube is
        // enabled. A downloaded YouTube track plays on the local player in video mode, LOCAL_MP4
        // also uses video mode, and any other type plays as audio with the view hidden.
        if (enabled && music.getMusicType() == MusicType.YOUTUBE && !music.isDownloaded()) {
            if (currentPlayer != youtubePlayer) {
                currentPlayer = youtubePlayer;
                if (localPlayer != null) localPlayer.hideView();
            }
        } else {
            if (currentPlayer != localPlayer) {
                currentPlayer = localPlayer;
                if (enabled && youtubePlayer != null) youtubePlayer.hideView();
            }
            final boolean video = music.getMusicType() == MusicType.YOUTUBE ||
                    music.getMusicType() == MusicType.LOCAL_MP4;
            localPlayer.setVideoMode(video);
            if (!video) {
                localPlayer.hideView();
            }
        }
    }

    public MusicPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Both players attach to the same container; the boolean tells each whether it is the active
     * one.
     */
    public void attachView(ViewGroup container) {
        final MusicPlayer player = getCurrentPlayer();
        if (localPlayer != null) {
            localPlayer.attachView(container, player == localPlayer);
        }
        if (youtubePlayer != null) {
            youtubePlayer.attachView(container, player == youtubePlayer);
        }
    }

    @Override
    public boolean onError(MusicPlayer player, int what, int extra) {
        // Errors and info events are reported as handled and take no further action here.
        return true;
    }

    @Override
    public boolean onInfo(MusicPlayer player, int what, int extra) {
        return true;
    }

    @Override
    public void onBufferingUpdate(MusicPlayer player, int percent) {

    }

    @Override
    public void onStarted() {
        onStart();
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onCompletion(MusicPlayer player) {

    }

    @Override
    public void onPrepared(MusicPlayer player) {
        onResume();
    }

    @Override
    public void onStateChanged(int state) {
        if (state == MusicPlayer.STATE_SEEK_COMPLETE) {
            // The position is read from whichever player is current when the seek completes, not
            // from the player that reported it.
            onSeek(getCurrentPlayer().getPosition());
        } else if (state == MusicPlayer.STATE_PAUSED) {
            // A pause settles the player as the end of a prepare does; onResume tells them apart.
            onResume();
        }
    }

    /**
     * The current player has really started playing.
     */
    protected void onStart() {
    }

    /**
     * The current player has settled: it has prepared its source, or it has paused.
     */
    protected void onResume() {
    }

    /**
     * A seek of the current player has completed at position, in milliseconds.
     */
    protected void onSeek(int position) {
    }
}
