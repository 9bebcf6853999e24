package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.IBinder;

import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayServiceListener;

/**
 * Activity bound to PlayService from onCreate to onDestroy. playService is null until
 * onPlayServiceReady(); from then on the activity gets the player events (PlayServiceListener's
 * empty defaults) that subclasses override.
 */
public abstract class BasePlayerActivity<B extends ViewDataBinding> extends BaseActivity<B>
        implements ServiceConnection, PlayServiceListener {

    protected PlayService playService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, PlayService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playService != null) {
            onResumed();
        }
    }

    @Override
    protected void onDestroy() {
        if (playService != null) {
            playService.removePlayerListener(this);
            playService = null;
        }
        unbindService(this);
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
    }

    /**
     * playService is connected and this activity is one of its listeners.
     */
    protected void onPlayServiceReady() {
    }

    /**
     * The activity is resumed while the service is connected.
     */
    public void onResumed() {
    }
}
