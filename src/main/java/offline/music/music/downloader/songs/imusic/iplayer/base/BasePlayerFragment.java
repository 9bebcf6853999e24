package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;

import com.sound.music.player.MusicPlayer;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayServiceListener;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;

/**
 * Page bound to PlayService from onCreate to onDestroy. playService is null until
 * onPlayServiceReady(); from then on the page gets the player events, each an empty method here
 * that subclasses override.
 */
public abstract class BasePlayerFragment<B extends ViewDataBinding> extends BaseFragment<B>
        implements ServiceConnection, PlayServiceListener {

    protected PlayService playService;
    private Context boundContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boundContext = getContext().getApplicationContext();
        boundContext.bindService(new Intent(boundContext, PlayService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playService != null) {
            onResumed();
        }
    }

    @Override
    public void onDestroy() {
        if (playService != null) {
            playService.removePlayerListener(this);
            playService = null;
        }
        boundContext.unbindService(this);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof PlayService.PlayServiceBinder) {
            playService = ((PlayService.PlayServiceBinder) service).getService();
            playService.addPlayerListener(this);
            onPlayServiceReady();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        playService = null;
        onPlayServiceDisconnected();
    }

    /**
     * playService is connected and this page is one of its listeners.
     */
    protected void onPlayServiceReady() {
    }

    /**
     * The service went away; playService is null again.
     */
    public void onPlayServiceDisconnected() {
    }

    /**
     * Shows the page's data again; the page's own lists override it.
     */
    public void refreshData() {
    }

    /**
     * The page is resumed while the service is connected.
     */
    public void onResumed() {
    }

    @Override
    public void onMusicChanged(Music music) {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public void onPlayPrepared() {
    }

    @Override
    public void onPlayCompleted() {
    }

    @Override
    public void onPlayerStopped() {
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onPlayerReset() {
    }

    @Override
    public void onPlaylistChanged() {
    }

    @Override
    public void onPlayerQueueUpdated() {
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
    }

    @Override
    public void onProgressUpdated(int progress) {
    }

    @Override
    public void onBufferProgressUpdated(int percent) {
    }

    @Override
    public void onBufferingChanged(MusicPlayer player, int what, int extra) {
    }

    @Override
    public void onPlayerDismissed() {
    }
}
