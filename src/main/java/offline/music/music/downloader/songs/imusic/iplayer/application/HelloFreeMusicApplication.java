/*
 * Application entry point. In every process it sets up preferences, screen metrics and shared
 * modules. In the main process alone it applies the chosen language, clears stale request cache,
 * starts preload work, registers the activity tracker and sets up playlists, downloads, the player
 * and local music scanning. Every process then starts attribution tracking on an io thread; its
 * install data can change the NavSwitch state and start the shield-config preload. The static
 * instance and tracker let other code reach the current activities.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.android.business.application.BaseApplication;
import com.android.business.analytics.EventLogger;
import com.android.business.subscriber.ListSubscriber;
import com.android.base.log.Logger;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import offline.music.music.downloader.songs.imusic.iplayer.PlayerServiceHolder;
import offline.music.music.downloader.songs.imusic.iplayer.ads.PlayerInitializer;
import offline.music.music.downloader.songs.imusic.iplayer.defaults.LocaleDefaults;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.notification.NotifyStats;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalMusicScanner;
import offline.music.music.downloader.songs.imusic.iplayer.service.PreloadService;
import offline.music.music.downloader.songs.imusic.iplayer.settings.LanguageManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.TextFormatter;

import rx.Observable;
import rx.schedulers.Schedulers;
import shield.nav.state.NavSwitch;

public class HelloFreeMusicApplication extends BaseApplication {
    /**
     * Set at the start of onCreate, so any caller that runs before then gets null.
     */
    private static HelloFreeMusicApplication instance;
    /**
     * Created in every process, but registered for lifecycle callbacks only in the main process.
     */
    private static ActivityTracker activityTracker = new ActivityTracker();

    public HelloFreeMusicApplication() {
    }

    public static HelloFreeMusicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before PrefsHelper.init, which receives it, and before any later code that calls
        // getInstance.
        HelloFreeMusicApplication.instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        PrefsHelper.init(HelloFreeMusicApplication.instance);
        ScreenUtils.setContext(this);
        initModules();
        String processName = ServiceUtils.getProcessName(this);
        // Full initialization only runs in the main process
        if (!TextUtils.isEmpty(processName) && this.getPackageName().equals(processName)) {
            LanguageManager.getInstance().applyLocale(this.getApplicationContext());
            // The stored code defaults to 1, so a fresh install skips the delete; any other stored
            // value, such as 0, clears the cached request directory once and writes 1, so later
            // launches skip it.
            if (PrefsHelper.getInt2("APP_VERSION_CODE", 1) != 1) {
                FileUtils.deleteFile(new File(this.getCacheDir(), "/soundmusic/request/"));
                PrefsHelper.putInt2("APP_VERSION_CODE", 1);
            }

            PreloadService.start(this, "INIT_APPLICATION");
            this.registerActivityLifecycleCallbacks(activityTracker);
            PlaylistDaoProxy.getInstance().init(this);
            LikeDownloadEngine.getInstance();
            ScreenUtils.getScreenWidth();
            ScreenUtils.getScreenHeight();
            PlayerInitializer.getInstance().init(this);
            // The local scan runs only if read storage permission is already granted; otherwise
            // nothing is scanned at startup.
            if (PermissionHelper.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                LocalMusicScanner.getInstance().scanIfAllowed(this.getApplicationContext());
            }

            PreloadService.start(this.getApplicationContext(), "INIT_FILE_CACHE");
            NotifyStats.getInstance().refreshAll();
        }

        // Emits one dummy value on an io scheduler so that attribution setup runs off the main
        // thread; this step and the player service init below run in every process.
        Observable.just("").subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new ListSubscriber<String>() {
            @Override
            public void onNext(String value) {
                HelloFreeMusicApplication.this.initAppsFlyer();
            }
        });
        PlayerServiceHolder.playerService.init(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Locale defaults follow the system locale after every configuration change; the app's
        // chosen language is reapplied only when the app is not set to use the system locale.
        LocaleDefaults.localeInfo.setShortLanguage(Locale.getDefault().getLanguage());
        LocaleDefaults.localeInfo.setShortName(Locale.getDefault().getCountry());
        if (!LanguageManager.getInstance().isSystemLocaleActive()) {
            LanguageManager.getInstance().applyLocale(this);
        }
    }

    @Override
    public File getCacheDirectory() {
        return FileUtils.getCacheDirectory(this);
    }

    @Override
    public String getAppName() {
        return "HelloFreeMusic";
    }

    /**
     * Registers a conversion listener and then starts tracking; only install conversion data is
     * acted on, and the other callbacks do nothing.
     */
    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("", new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }

            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // These defaults hold when a key is absent: an empty status and first-install
                // true, so missing data counts as a first install.
                String afStatus = "";
                boolean afIsFirstInstall = true;
                Iterator<String> iterator = conversionData.keySet().iterator();
                while (iterator.hasNext()) {
                    String af_attribute = iterator.next();
                    Logger.log("AppsFlyerTest", "onInstallConversionDataLoaded attribute: " + af_attribute + " = " + conversionData.get(af_attribute));
                    // Each key is compared with a name decoded by TextFormatter.decryptText; the
                    // four branches read the status, the first-install flag, the channel and the
                    // AF_IS_FB flag.
                    if (TextFormatter.decryptText("").equals(af_attribute)) {
                        afStatus = conversionData.get(af_attribute);
                    } else if (TextFormatter.decryptText("").equals(af_attribute)) {
                        afIsFirstInstall = Boolean.parseBoolean(conversionData.get(af_attribute));
                    } else if (TextFormatter.decryptText("").equals(af_attribute)) {
                        // The channel is stored on every call, but the referrer event is logged
                        // only while PlayerUtils says it has not been sent; it is marked before
                        // logging so it is not repeated.
                        PrefsHelper.putString2("CHANNEL", conversionData.get(af_attribute));
                        if (PlayerUtils.shouldReportReferrer()) {
                            PlayerUtils.markReferrerReported();
                            EventLogger.logEvent(HelloFreeMusicApplication.this.getApplicationContext(), "REFERRER_" + conversionData.get(af_attribute));
                        }
                    } else if (TextFormatter.decryptText("").equals(af_attribute)) {
                        try {
                            PrefsHelper.putBoolean2("AF_IS_FB", Boolean.parseBoolean(conversionData.get(af_attribute)));
                        } catch (Exception ignored) {
                        }
                    }
                }
                Logger.log("nav_path", "music 1.3.0: " + NavSwitch.isEnabled(HelloFreeMusicApplication.this));
                // With the switch on, a first install sets it from the status: one decoded status
                // enables it, another disables it, and "Error" enables it. Any other status, or a
                // non-first install, leaves it unchanged. With the switch off, it is written off
                // again.
                if (NavSwitch.isEnabled(HelloFreeMusicApplication.this)) {
                    if (afIsFirstInstall) {
                        if (TextFormatter.decryptText("").equals(afStatus)) {
                            NavSwitch.setEnabled(HelloFreeMusicApplication.this, true);
                        } else if (TextFormatter.decryptText("").equals(afStatus)) {
                            NavSwitch.setEnabled(HelloFreeMusicApplication.this, false);
                        } else if ("Error".equals(afStatus)) {
                            NavSwitch.setEnabled(HelloFreeMusicApplication.this, true);
                        }
                    }
                } else {
                    NavSwitch.setEnabled(HelloFreeMusicApplication.this, false);
                }
                Logger.log("nav_path", "isFirst: " + afIsFirstInstall);
                // Reads the switch after the update above, so a first install that just turned the
                // switch off starts the shield-config preload.
                if (afIsFirstInstall && !(NavSwitch.isEnabled(HelloFreeMusicApplication.this))) {
                    PreloadService.start(HelloFreeMusicApplication.this.getApplicationContext(), "INIT_SHIELD_CONFIG");
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }
        });
        AppsFlyerLib.getInstance().startTracking(this);
    }

    /**
     * These delegates answer from the static tracker; outside the main process the tracker gets no
     * callbacks, so counts are zero, lookups return null and hasVisibleActivity is false.
     */
    public int getActivityCount() {
        return activityTracker.getActivityCount();
    }

    public boolean hasVisibleActivity() {
        return activityTracker.hasVisibleActivity();
    }

    public Activity getTopActivity() {
        return activityTracker.getTopActivity();
    }

    public Activity getResumedActivity() {
        return activityTracker.getResumedActivity();
    }

    public void finishAdActivities() {
        activityTracker.finishAdActivities();
    }
}
