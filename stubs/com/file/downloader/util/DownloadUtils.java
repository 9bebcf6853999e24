// Stand-in for the maker's downloader helpers (com.file.downloader.util): task ids and the network type.
package com.file.downloader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class DownloadUtils {

    /** The id of the task that downloads url to path; the same pair always gives the same id. */
    public static int generateId(String url, String path) {
        return PathUtils.toKey(url + File.separator + path).hashCode();
    }

    /** True when there is no network or the active one is not Wi-Fi. */
    public static boolean isNetworkNotOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    /** The application: the downloader is used without a setup call that would hand it a context. */
    private static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
