// Stand-in for the app maker's application base: counts started activities and keeps the URL-keyed media cache paths.
package com.android.business.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.business.util.PackageUtils;

import java.io.File;
import java.nio.charset.Charset;

public abstract class BaseApplication extends Application {

    private int activeCount;

    public abstract File getCacheDirectory();

    public abstract String getAppName();

    @SuppressWarnings("unchecked")
    public static <T extends BaseApplication> T get(Context context) {
        return (T) context.getApplicationContext();
    }

    /**
     * Starts the activity counter behind {@link #isActive()} and {@link #getActiveCount()}.
     */
    protected void initModules() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activeCount > 0) {
                    activeCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * True while at least one activity of the app is started (on screen).
     */
    public boolean isActive() {
        return activeCount > 0;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void recordAdClick() {
        Log.i(getAppName(), "ad click");
    }

    public File getCachedFile(String url) {
        return new File(new File(getCacheDirectory(), "cache"), toKey(url));
    }

    public boolean isCached(String url) {
        return getCachedFile(url).exists();
    }

    public File getPreloadedFile(String url) {
        return new File(new File(getCacheDirectory(), "preload"), toKey(url));
    }

    public boolean isPreloaded(String url) {
        return getPreloadedFile(url).exists();
    }

    private static String toKey(String url) {
        return PackageUtils.digest(url.getBytes(Charset.forName("UTF-8")));
    }
}
