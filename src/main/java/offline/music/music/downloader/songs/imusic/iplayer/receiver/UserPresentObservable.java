/*
 * Singleton that reports screen unlocks. Adding the first observer registers a receiver for the
 * user-present broadcast, each broadcast notifies observers, and deleting the last observer
 * unregisters it. The receiver's registered flag mirrors the system registration, so both methods
 * act only once per change of state.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 监听用户是否解锁屏幕
 */
public class UserPresentObservable extends Observable {

    private static final Object lock = new Object();
    private static UserPresentObservable instance;
    private Context appContext;
    private UserPresentReceiver receiver = new UserPresentReceiver();

    private UserPresentObservable(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The same instance comes back for every context; only the first call's application context is
     * kept, so a short-lived activity context is not retained.
     */
    public static UserPresentObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new UserPresentObservable(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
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

    class UserPresentReceiver extends BroadcastReceiver {

        /**
         * Set only after registerReceiver returns and cleared only after unregisterReceiver; it
         * stays unchanged when the context is null.
         */
        private boolean registered = false;

        public boolean isRegistered() {
            return registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                IntentFilter localIntentFilter = new IntentFilter();
                localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);
                // Priority 1000 ranks this receiver early for ordered delivery of the action.
                localIntentFilter.setPriority(1000);
                context.registerReceiver(this, localIntentFilter);
                registered = true;
            }
        }

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            setChanged();
            // With this filter the only action delivered is user present, so observers get Boolean
            // true.
            notifyObservers(Intent.ACTION_USER_PRESENT.equals(paramIntent.getAction()));
        }
    }
}
