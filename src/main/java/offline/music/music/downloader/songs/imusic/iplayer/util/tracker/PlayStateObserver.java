package offline.music.music.downloader.songs.imusic.iplayer.util.tracker;

import java.util.Observable;

import offline.music.music.downloader.songs.imusic.iplayer.event.StateHolder;

import com.android.base.event.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayStateObserver extends Observable {

    private static PlayStateObserver instance;

    private PlayStateObserver() {
    }

    public static PlayStateObserver getInstance() {
        if (instance == null) {
            synchronized (PlayStateObserver.class) {
                instance = new PlayStateObserver();
            }
        }
        return instance;
    }

    public void register() {
        EventBus.getInstance().register(this);
    }

    public void unregister() {
        EventBus.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChange(StateHolder holder) {
        setChanged();
        notifyObservers();
    }
}
