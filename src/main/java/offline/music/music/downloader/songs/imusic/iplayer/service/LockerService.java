/*
 * Adds screen-lock handling to the play service. On create it registers a content observer for
 * external audio media and subscribes to the screen-state and user-present observables; on destroy
 * it undoes all three. A true screen-state value notifies subclasses, may open the lock screen
 * activity, informs the optional listener and clears the shared lockerEnabled flag. A user-present
 * event sets that flag again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.content.Intent;
import android.os.IBinder;
import android.provider.MediaStore;

import java.util.Observable;
import java.util.Observer;

import offline.music.music.downloader.songs.imusic.iplayer.observer.MusicLibraryObserver;
import offline.music.music.downloader.songs.imusic.iplayer.receiver.ScreenStateObservable;
import offline.music.music.downloader.songs.imusic.iplayer.receiver.UserPresentObservable;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;
import offline.music.music.downloader.songs.imusic.iplayer.locker.LockerActivity;

public abstract class LockerService extends AbstractPlayService implements Observer {
    /**
     * Static, so one value is shared by every instance and by any other code reading it.
     */
    public static boolean lockerEnabled = true;
    private LockStateListener stateListener;
    private MusicLibraryObserver mediaObserver;

    private boolean launchedLocker = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaObserver = new MusicLibraryObserver();
        // The true argument also reports changes to URIs below the audio media URI.
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true, mediaObserver);
        ScreenStateObservable.getInstance(this).addObserver(this);
        UserPresentObservable.getInstance(this).addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaObserver != null) {
            getContentResolver().unregisterContentObserver(mediaObserver);
        }
        ScreenStateObservable.getInstance(this).deleteObserver(this);
        UserPresentObservable.getInstance(this).deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ScreenStateObservable) {
            // A null argument fails this instanceof test, so the unboxing below never sees null.
            if (arg instanceof Boolean) {
                Boolean lock = (Boolean) arg;
                if (lock) {
                    // Subclasses are told of the change unless PlayerUtils says to ignore screen
                    // state; the listener below is told in either case.
                    if (!PlayerUtils.shouldIgnoreScreenState()) {
                        onLockChanged(true);
                    }
                    if (shouldShowLocker()) {
                        launchedLocker = true;
                        LockerActivity.start(this, false);
                    }

                    if (stateListener != null) {
                        stateListener.onLocked();
                    }
                    // Cleared on every true screen-state value and set again only by a
                    // user-present event.
                    lockerEnabled = false;
                } else {

                    if (!PlayerUtils.shouldIgnoreScreenState()) {
                        onLockChanged(false);
                    }
                    if (stateListener != null) {
                        stateListener.onUnlocked();
                    }
                }
            }
        } else if (o instanceof UserPresentObservable) {
            if (arg instanceof Boolean) {
                Boolean unLock = (Boolean) arg;
                if (unLock && !LockerService.lockerEnabled) {
                    lockerEnabled = true;
                }
            }
        }
    }

    protected boolean shouldShowLocker() {
        // Both the player setting and the ServiceUtils check must pass before the lock screen
        // activity is opened.
        return PlayerUtils.isLockerEnabled()
                && ServiceUtils.canStartLocker(this);
    }

    /**
     * Empty hook that subclasses override; update calls it with true or false as the screen-state
     * value changes.
     */
    protected void onLockChanged(boolean isLock) {

    }

    public void setStateListener(LockStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setLaunchedLocker(boolean launchedLocker) {
        this.launchedLocker = launchedLocker;
    }

    /**
     * Callback for a single listener, set through setStateListener; a new call replaces the
     * previous one, and null stops notifications.
     */
    public interface LockStateListener {
        void onUnlocked();

        void onLocked();
    }
}
