/*
 * Keeps one app-wide battery watcher. Adding the first observer registers a receiver for
 * battery-change broadcasts. Each broadcast stores the charging flag and the level through
 * PrefsHelper and then notifies observers. Deleting the last observer unregisters the receiver.
 * The inner receiver's registered flag is the only record of whether the system registration
 * exists.
 */
package offline.music.music.downloader.songs.imusic.iplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * 监听电池状态变化
 */
public class BatteryStateObservable extends Observable {

    /**
     * Guards lazy creation in getInstance; the first caller's context decides which application
     * context is kept for the life of the process.
     */
    private static final Object lock = new Object();
    private static BatteryStateObservable instance;
    private Context appContext;
    private BatteryReceiver batteryReceiver = new BatteryReceiver();

    private BatteryStateObservable(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static BatteryStateObservable getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BatteryStateObservable(context);
            }
            return instance;
        }
    }

    @Override
    public void addObserver(Observer observer) {
        super.addObserver(observer);
        // Observable skips an observer that is already present, so adding one twice leaves the
        // count unchanged, and the registered check stops a second registration.
        if (countObservers() > 0 && !batteryReceiver.isRegistered()) {
            batteryReceiver.register(appContext);
        }
    }

    @Override
    public synchronized void deleteObserver(Observer observer) {
        super.deleteObserver(observer);
        // Deleting an observer that was never added leaves the count unchanged, so the receiver
        // stays registered while any observer remains.
        if (countObservers() == 0 && batteryReceiver.isRegistered()) {
            batteryReceiver.unregister(appContext);
        }
    }

    private class BatteryReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public void register(Context context) {
            if (context != null) {
                IntentFilter iFilter = new IntentFilter();
                iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                context.registerReceiver(this, iFilter);
                this.registered = true;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Level and status read as 0 when their extras are missing, and 0 gives a charging
            // flag of false. Full also counts as charging: status FULL with level 100 stores
            // battery_charge true and battery_level 100.
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // 电池电量
                int level = intent.getIntExtra("level", 0);
                // 电池状态
                int status = intent.getIntExtra("status", 0);
                // 电量是否在充电
                PrefsHelper.putBoolean2("battery_charge", (status == BatteryManager.BATTERY_STATUS_CHARGING)
                        || (status == BatteryManager.BATTERY_STATUS_FULL));
                PrefsHelper.putInt2("battery_level", level);
                // setChanged must run first or notifyObservers sends nothing; observers get a null
                // argument, and the new values are in the prefs written just above.
                setChanged();
                notifyObservers();
            }
        }

        public boolean isRegistered() {
            return this.registered;
        }

        public void unregister(Context context) {
            if (context != null) {
                context.unregisterReceiver(this);
                this.registered = false;
            }
        }
    }
}
