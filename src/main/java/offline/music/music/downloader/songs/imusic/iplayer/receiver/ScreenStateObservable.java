/*
 * Lazily created singleton that registers a screen on/off receiver when the first observer is
 * added and unregisters it when the last one is deleted. Each broadcast writes the public static
 * screenOn field and passes the same Boolean to observers. Code without an observer reference can
 * therefore still read the last stored value.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 监听屏幕的点亮和锁定状态
 */
public class ScreenStateObservable extends Observable {

    /**
     * Starts true and changes only in onReceive, which runs on the main thread for a receiver
     * registered without a handler.
     */
    public static boolean screenOn = true;
    private static final Object lock = new Object();
    private static ScreenStateObservable instance;

    private Context appContext;
    private ScreenStateReceiver receiver = new ScreenStateReceiver();

    private ScreenStateObservable(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static ScreenStateObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ScreenStateObservable(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // After super.addObserver the count is at least one, so this registers on the first
        // observer only; the flag stops repeated registration.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    class ScreenStateReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter localIntentFilter = new IntentFilter();
                localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
                localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // Priority 1000 places this receiver early among ordered-broadcast receivers of
                // the same action.
                localIntentFilter.setPriority(1000);
                context.registerReceiver(this, localIntentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            // Must come before notifyObservers, which skips delivery unless the changed flag is
            // set and clears the flag afterwards.
            setChanged();
            ScreenStateObservable.screenOn = Intent.ACTION_SCREEN_OFF.equals(paramIntent.getAction());
            notifyObservers(screenOn);
        }

        public boolean isRegistered() {
            return registered;
        }
    }
}
