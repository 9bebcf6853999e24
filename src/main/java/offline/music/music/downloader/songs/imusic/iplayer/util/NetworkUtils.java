/*
 * Every query goes through getActiveNetworkInfo, which reads the active network from the
 * ConnectivityManager; isNetworkAvailable reduces that to a connected flag and getNetworkType to
 * one of the codes below. A null context, a missing manager and no active network all count alike
 * as no network.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state from the ConnectivityManager. getNetworkType answers 0 with no network, 1 while a
 * network is still connecting, 2 on Wi-Fi, 3 on any other link (ethernet, Bluetooth, VPN) and 4 on
 * mobile data.
 */
public class NetworkUtils {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_CONNECTING = 1;
    public static final int TYPE_WIFI = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_MOBILE = 4;

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a null manager and a null active network give null, which every caller reads as no
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return TYPE_NONE;
        }
        // A network that is known but not connected yet reports TYPE_CONNECTING before its type is
        // looked at.
        if (!info.isConnected()) {
            return TYPE_CONNECTING;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            // The DUN mobile type counts as mobile too, so such a link gives 4 rather than 3.
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
                return TYPE_MOBILE;
            default:
                return TYPE_OTHER;
        }
    }
}
