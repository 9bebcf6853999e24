/*
 * Gives static access to the application singleton and its application context, both looked up
 * again from HelloFreeMusicApplication.getInstance() on every call.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;

public class AppContextHolder {
    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static HelloFreeMusicApplication getApplication() {
        return HelloFreeMusicApplication.getInstance();
    }
}
