/*
 * Tracks the app's activities through lifecycle callbacks, keeping live activities in two
 * newest-first lists and resumed class names in a third newest-first list; listed ad activity
 * classes are kept apart from the rest. Resume and stop events drive the player's window mode. A
 * resume of an ordinary screen sets WindowMode.NONE. A stop that leaves no resumed screen starts
 * the exit notification and sets WindowMode.FLOAT. Android resumes the next activity before
 * stopping the previous one, so switching screens inside the app never looks like leaving it. The
 * query methods read the same lists on behalf of the application class.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.settings.PermissionsActivity;
import offline.music.music.downloader.songs.imusic.iplayer.splash.SplashActivity;
import offline.music.music.downloader.songs.imusic.iplayer.types.WindowMode;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Exact class names compared with an activity's component class name by isAdActivity; matching
     * activities go to adActivities and are ignored by the window-mode logic.
     */
    private String[] excludedActivities;
    /**
     * Static one-shot flag: when it is set, the next onActivityStopped of any tracked activity
     * only clears it and skips the background handling.
     */
    public static boolean skipStop = false;
    private final List<Activity> activities  = new ArrayList<>();
    /**
     * Resumed class names, newest at index 0; a resume adds a name and a pause removes one equal
     * entry, so two resumed instances of one class leave two entries.
     */
    private final List<String> resumedClassNames;
    private final List<Activity> adActivities  = new ArrayList<>();


    ActivityTracker() {
        this.excludedActivities = new String[]{"com.google.android.gms.ads.AdActivity", "com.pingstart.adsdk.InterstitialAdActivity", "com.facebook.ads.InterstitialAdActivity", "com.facebook.ads.AudienceNetworkActivity", "online.oflline.music.player.local.player.ads.AdsNativeActivity"};
        this.resumedClassNames = new ArrayList<>();

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (this.isAdActivity(activity)) {
            this.adActivities.add(0, activity);
        } else {
            this.activities.add(0, activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.isAdActivity(activity)) {
            this.adActivities.remove(activity);
        } else {
            this.activities.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.resumedClassNames.remove(activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumedClassNames.add(0, activity.getComponentName().getClassName());

            // Resuming the permissions or splash screen returns early and leaves the window mode
            // unchanged.
            if (!TextUtils.equals(activity.getClass().getName(), PermissionsActivity.class.getName())) {
            if (TextUtils.equals(SplashActivity.class.getName(), activity.getClass().getName())) {
                return;
            }
        } else {
            return;
        }
        if (this.isAdActivity(activity)) {
            return;
        }
        // Always true here because the name was just added; only non-ad screens other than the
        // permission and splash screens reach this point.
        if (this.resumedClassNames.size() > 0) {
            PlayerManager.getInstance().setPlayState(WindowMode.NONE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.skipStop) {
            // Only the one stop right after the flag is set is skipped; the flag resets, so later
            // stops are handled.
            this.skipStop = false;
            return;
        }
        // App went to background: show the exit notification and switch to the floating player
        if (this.resumedClassNames.size() > 0 || this.isAdActivity(activity)) {
            return;
        }
        // Reached only when no resumed name remains and the stopped activity is not an ad, for
        // example when the user presses Home from a player screen.
        PlayService.startFromAction(AppContextHolder.getContext(), "offline.music.music.downloader.songs.imusic.iplayer.ACTION_START_EXIT_NOTIFY");
        PlayerManager.getInstance().setPlayState(WindowMode.FLOAT);
    }

    public boolean hasVisibleActivity() {
        // True when some activity is resumed and the newest resumed one is not the permissions
        // screen.
        return this.resumedClassNames.size() > 0 && !TextUtils.equals(this.resumedClassNames.get(0), PermissionsActivity.class.getName());
    }

    public int getActivityCount() {
        // Counts only non-ad activities that have been created and not yet destroyed.
        return this.activities.size();
    }

    public Activity getResumedActivity() {
        if (this.resumedClassNames.size() <= 0) {
            return null;
        } else {
            // Takes the most recently resumed class name and returns the newest-created live
            // activity of that class, searching ordinary activities before ad activities; returns
            // null when no instance matches.
            String className = this.resumedClassNames.get(0);
            Activity result;
            if (TextUtils.isEmpty(className)) {
                result = null;
            } else {
                if (this.activities.size() > 0) {
                    for (Activity activity : this.activities) {
                        if (TextUtils.equals(activity.getClass().getName(), className)) {
                            return activity;
                        }
                    }
                }
                if (this.adActivities.size() > 0) {
                    for (Activity activity : this.adActivities) {
                        if (TextUtils.equals(activity.getClass().getName(), className)) {
                            return activity;
                        }
                    }
                }
                result = null;
            }
            return result;
        }
    }

    public Activity getTopActivity() {
        if (this.activities.size() <= 0) {
            return null;
        }
        // The most recently created non-ad activity that is still alive, which need not be the one
        // in front.
        return this.activities.get(0);
    }

    private boolean isAdActivity(Activity activity) {
        boolean isAd = false;
        String[] names = this.excludedActivities;
        int count = names.length;
        int i;
        for (i = 0; i < count; ++i) {
            String name = names[i];
            ComponentName componentName = activity.getComponentName();
            // An activity without a component name never counts as an ad.
            if (componentName != null && name.equals(componentName.getClassName())) {
                isAd = true;
                break;
            }
        }
        return isAd;
    }

    public void finishAdActivities() {
        // finish only requests destruction; each entry leaves the list later, in
        // onActivityDestroyed, so this indexed loop sees a stable list.
        for (int i = 0; i < this.adActivities.size(); ++i) {
            this.adActivities.get(i).finish();
        }
    }
}
