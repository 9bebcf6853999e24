/*
 * Singleton that turns the system's once-a-minute time tick into Observable notifications. It
 * registers its receiver with the first observer and unregisters it when the last one is deleted.
 * Observers receive no argument, so each update only signals that a tick arrived.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Observable;
import java.util.Observer;

/**
 * 监听系统每分钟的时间变化 (TIME_TICK)
 */
public class TimeTickObservable extends Observable {

    private static final Object lock = new Object();
    private static TimeTickObservable instance;
    /**
     * Application context kept so that register and unregister act on the same context for the
     * singleton's whole lifetime.
     */
    private Context appContext;

    private TimeTickReceiver receiver = new TimeTickReceiver();

    private TimeTickObservable(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static TimeTickObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TimeTickObservable(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Time-tick broadcasts reach only receivers registered from code, so this runtime
        // registration is the only way ticks arrive here.
        if (countObservers() > 0 && !receiver.isRegistered()) {
            receiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Once no observer is left the receiver is dropped, and ticks stop reaching the app until
        // another observer is added.
        if (countObservers() == 0 && receiver.isRegistered()) {
            receiver.unregister(appContext);
        }
    }

    private class TimeTickReceiver extends BroadcastReceiver {
        private boolean registered = false;

        public boolean isRegistered() {
            return this.registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                this.registered = false;
            }
        }

        public void register(Context context) {
            if (context != null) {
                final IntentFilter localIntentFilter = new IntentFilter();
                localIntentFilter.addAction(Intent.ACTION_TIME_TICK);
                context.registerReceiver(this, localIntentFilter);
                this.registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // The outer-class prefix reaches the Observable's protected methods from the inner
                // receiver; without setChanged, notifyObservers would send nothing.
                TimeTickObservable.this.setChanged();
                TimeTickObservable.this.notifyObservers();
            }
        }
    }
}
