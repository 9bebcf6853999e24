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
 * Page bound to PlayService from onCreate to onDestroy. playService is null until
 * onPlayServiceReady(); from then on the page gets the player events (PlayServiceListener's empty
 * defaults) that subclasses override.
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
}
