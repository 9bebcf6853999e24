/*
 * Runs startup and maintenance jobs queued by action string, each action starting a different mix
 * of remote config fetches, flag checks and file-cache work. Most network calls are RxJava chains
 * that are subscribed and left to finish asynchronously, so onHandleWork returns before their
 * results arrive. Results are written to PrefsHelper preferences, AdCache and the file cache. A
 * StateHolder event is posted on EventBus when a shield-related flag changes. The shield flags
 * come from the server status, a comparison of IP addresses, installed channel packages, and a
 * cached entry on external storage. fetchConfigs is throttled by lastFetchTime unless forced.
 */
package offline.music.music.downloader.songs.imusic.iplayer.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.android.base.event.EventBus;
import com.android.business.cache.FileCacheStore;
import com.android.business.cache.ImportMediaChecker;
import com.android.business.cache.InstalledAppsHelper;
import com.android.business.cache.model.CacheEntry;
import com.android.business.cache.model.CacheKeys;
import com.android.business.cache.model.InstalledPackageInfo;
import com.android.business.network.model.ApiResponse;
import com.android.business.subscriber.ListSubscriber;
import com.android.business.analytics.EventLogger;

import offline.music.music.downloader.songs.imusic.iplayer.ads.AdCache;
import offline.music.music.downloader.songs.imusic.iplayer.data.AppUpdateInfo;
import offline.music.music.downloader.songs.imusic.iplayer.data.DownloadResponse;
import offline.music.music.downloader.songs.imusic.iplayer.data.FreezeTimeConfig;
import offline.music.music.downloader.songs.imusic.iplayer.data.IpModel;
import offline.music.music.downloader.songs.imusic.iplayer.data.ListResponse;
import offline.music.music.downloader.songs.imusic.iplayer.data.RateConfig;
import offline.music.music.downloader.songs.imusic.iplayer.event.StateHolder;
import offline.music.music.downloader.songs.imusic.iplayer.observer.ReloadEventSubscriber;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScoreHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShieldManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.NatShieldUtils;

import app.state.shield.ShieldFlag;

public class PreloadService extends JobIntentService
{

  /**
   * Starts at creation time, so on a fresh instance an unforced fetchConfigs, as from INIT_SPLASH,
   * does nothing until 30 minutes have passed.
   */
  private long lastFetchTime = System.currentTimeMillis();

  @Override
  protected void onHandleWork(Intent intent)
  {
    // An unknown or null action matches no branch, because the constant is always the receiver of
    // equals, and the work item does nothing.
    String action = intent.getAction();
    if ("INIT_APPLICATION".equals(action))
    {
      startProtection();
      fetchConfigs(true);
    }
    else if ("INIT_SHIELD_CONFIG".equals(action))
    {
      initShieldConfig();
    }
    else if ("INIT_SPLASH".equals(action))
    {
      this.fetchAppUpdate();
      this.fetchHotWords();
      initShieldConfig();
      fetchConfigs(false);
    }
    else if ("UPDATE_CONTROL".equals(action))
    {
      fetchConfigs(true);
    }
    else if ("SAVE_FILE_CACHE".equals(action))
    {
      saveFileCache(CacheKeys.FILE_CACHE_KEY);
    }
    else if ("INIT_FILE_CACHE".equals(action))
    {
      initFileCache();
    }
  }

  public static void start(Context context, String action)
  {
    Intent intent = new Intent(context, PreloadService.class);
    intent.setAction(action);
    // Every action goes through the same job id, so the work items for this service share one
    // queue and run one after another.
    PreloadService.enqueueWork(context, PreloadService.class, 1048577, intent);
  }

  private void checkIp()
  {
    // Once the IP check is marked done, no further IP request is made.
    if (PlayerUtils.isIpCheckDone())
    {
      return;
    }
    ServiceFactory.getCachedService(AppContextHolder.getContext())
        .getIpInfo(1)
        .filter(new Func1<IpModel, Boolean>()
        {
          @Override
          public Boolean call(IpModel t)
          {
            // Drops responses without an IP, so onNext runs only with a usable address.
            return t != null && t.getData() != null && t.getData().getIp() != null;
          }
        })
        .subscribeOn(rx.schedulers.Schedulers.newThread())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ListSubscriber<IpModel>()
        {
          @Override
          public void onNext(IpModel ipModel)
          {
            super.onNext(ipModel);
            // When the IP differs from the saved one, the new IP is not saved, so later checks
            // still compare against the stored address. A matching IP is simply saved again.
            if (NatShieldUtils.isDifferent(PlayerUtils.getSavedIp(), (ipModel.getData().getIp())))
            {
              PlayerUtils.markIpChanged();
              EventBus.getDefault().post(new StateHolder());
            }
            else
            {
              PlayerUtils.saveIp(ipModel.getData().getIp());
            }
          }
        });
  }

  private void checkInstalledChannel()
  {
    // Skips the package check entirely while the shield state is 1.
    if (PlayerUtils.getShieldState() == 1)
    {
      return;
    }
    ServiceFactory.getConfigService(this)
        .getChannelPackages()
        .map(new Func1<ApiResponse<List<String>>, Boolean>()
        {
          @Override
          public Boolean call(ApiResponse<List<String>> listApiResponse)
          {
            // A non-200 or null response maps to null, which onNext ignores, so the shield flag
            // keeps its previous value. A 200 response maps to true on the first installed package
            // found in the server list, and to false otherwise, including when either list is
            // null.
            if (listApiResponse != null && listApiResponse.getCode() == 200)
            {
              List<String> channelList = listApiResponse.getData();
              List<InstalledPackageInfo> list =
                  InstalledAppsHelper.getInstalledApps(PreloadService.this.getPackageManager());
              if (list != null && channelList != null)
              {
                for (InstalledPackageInfo installedPackageInfo : list)
                {
                  if (channelList.contains(installedPackageInfo.getPackageName()))
                  {
                    return true;
                  }
                }
              }
              return false;
            }
            return null;
          }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ReloadEventSubscriber<Boolean>()
        {
          @Override
          public void onNext(Boolean aBoolean)
          {
            super.onNext(aBoolean);
            if (aBoolean != null)
            {
              // False is written as well, so a later check can clear the flag. Only true posts a
              // state event.
              PlayerUtils.setShieldEnabled(aBoolean);
              if (aBoolean)
              {
                EventBus.getDefault().post(new StateHolder());
              }
            }
          }
        });
  }

  private void saveFileCache(final String action)
  {
    // The permission filter runs on the subscribing thread. The save itself runs on the io
    // scheduler and is skipped entirely without write permission.
    Observable.just((Object) null)
        .filter(new Func1<Object, Boolean>()
        {
          @Override
          public Boolean call(Object o)
          {
            return PermissionHelper.hasPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
          }
        })
        .observeOn(rx.schedulers.Schedulers.io()).subscribe(new ListSubscriber<Object>()
        {
          @Override
          public void onNext(Object o)
          {
            // Only the file-cache key is handled. Any other key passes through without effect.
            if (CacheKeys.FILE_CACHE_KEY.equals(action))
            {
              FileCacheStore fileCacheStore = FileCacheStore.getInstance();
              if (PlayerUtils.isInAppChannel())
              {
                // The first save stores code 200 together with the current shield and real-player
                // flags. When an entry already exists, it is updated instead of rewritten.
                if (!fileCacheStore.exists(action))
                {
                  boolean shieldEnabled = ShieldFlag.isEnabled(AppContextHolder.getContext());
                  boolean realPlayerPassed =
                      PrefsHelper.getBoolean("REAL_PLAYER_PASS", false);
                  fileCacheStore.save(action, new CacheEntry("200", shieldEnabled,
                      realPlayerPassed));
                }
                else
                {
                  fileCacheStore.update(action);
                }
              }
            }
          }
        });
  }

  private void initFileCache()
  {
    // Unlike saveFileCache, the permission is checked synchronously, before anything is scheduled.
    if (!PermissionHelper.hasPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
    {
      return;
    }
    Observable.just((Object) null).observeOn(rx.schedulers.Schedulers.io()).subscribe(new ListSubscriber<Object>()
    {
      @Override
      public void onNext(Object o)
      {
        // Runs once per install. The preference is set to false at the end whether or not a cache
        // entry was found.
        if (PrefsHelper.getBoolean("FILE_CACHE_FIRST_CHECK", true))
        {
          // 获取渠道信息
          boolean needUpdateShield = false;
          boolean realPlayerPassed = false;
          CacheEntry cacheEntry =
              (CacheEntry) FileCacheStore.getInstance().get(CacheKeys.FILE_CACHE_KEY);
          if (cacheEntry != null && TextUtils.equals("200",
              cacheEntry.getCode()))
          {
            // True when the cached entry has the shield disabled. The flag is then set to that
            // cached false value.
            needUpdateShield = !cacheEntry.isShieldEnabled();
            realPlayerPassed = cacheEntry.isRealPlayerPassed();
            if (needUpdateShield)
            {
              ShieldFlag.setEnabled(AppContextHolder.getContext(), cacheEntry.isShieldEnabled());
            }
            if (realPlayerPassed)
            {
              PrefsHelper.put("REAL_PLAYER_PASS", true);
            }
          }
          // 导入渠道信息
          boolean needUpdateForImport =
              ImportMediaChecker.hasImportMedia(getApplicationContext());
          // Import media forces the shield flag off and records the import channel, overriding any
          // value copied from the cache above.
          if (needUpdateForImport)
          {
            ShieldFlag.setEnabled(AppContextHolder.getContext(), false);
            PrefsHelper.put("CHANNEL", "import_media_source");
          }
          // When any flag changed, the shield checks run again, and a forced config fetch follows
          // 500 ms later. RxJava delay emits on its computation scheduler.
          if (needUpdateShield || realPlayerPassed || needUpdateForImport)
          {
            initShieldConfig();
            Observable.just("").delay(500L, TimeUnit.MILLISECONDS).subscribe(new ListSubscriber<Object>()
            {
              @Override
              public void onNext(Object o)
              {
                super.onNext(o);
                fetchConfigs(true);
              }
            });
          }
          PrefsHelper.put("FILE_CACHE_FIRST_CHECK", false);
        }
      }
    });
  }

  private void startProtection()
  {
    // On N and later, PlayService starts with an empty action and a periodic job is scheduled.
    // Earlier versions start it with the protect action and also start ProtectService.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    {
      PlayService.startPlayService(this, "");
      scheduleAlarm();
    }
    else
    {
      PlayService.startPlayService(this, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_PROTECT_SERVICE");
      ProtectService.startProtectService(this);
    }
  }

  private void scheduleAlarm()
  {
    new AlarmJobScheduler().schedule();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private class AlarmJobScheduler
  {

    public void schedule()
    {
      JobScheduler jobScheduler = (JobScheduler) AppContextHolder.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
      ComponentName component = new ComponentName(AppContextHolder.getContext(), AlarmJobService.class);

      // The job id is fixed at 1, so scheduling again replaces any pending job with the same id.
      JobInfo.Builder builder = new JobInfo.Builder(1, component);
      // Minimum latency is 1500000 ms, which is 25 minutes, and the deadline is 1800000 ms, which
      // is 30 minutes. Converting MILLISECONDS to millis leaves the values unchanged.
      builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(1500000));
      builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(1800000));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NOT_ROAMING);
      }
      // A failed job is retried with linear backoff starting at 10 minutes.
      builder.setBackoffCriteria(TimeUnit.MINUTES.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR);
      if (jobScheduler != null)
      {
        jobScheduler.schedule(builder.build());
      }
    }
  }

  private void initShieldConfig()
  {
    ShieldManager.getInstance().fetchShieldStatus(getApplicationContext())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ReloadEventSubscriber<Boolean>()
        {
          @Override
          public void onNext(Boolean aBoolean)
          {
            super.onNext(aBoolean);
            // A true status goes on to check whether downloading is enabled. A false status turns
            // downloading off and posts a state event.
            if (aBoolean)
            {
              ShieldManager.getInstance().checkDownloadEnable(getApplicationContext());
            }
            else
            {
              PrefsHelper.put("DOWN_ENABLE", false);
              EventBus.getDefault().post(new StateHolder());
            }
          }

          @Override
          public void onError(Throwable e)
          {
            super.onError(e);
          }
        });
    // These three checks start right after the status request is subscribed. Each runs
    // asynchronously, so their results can arrive in any order.
    ShieldManager.getInstance().checkInIpStatus();
    checkInstalledChannel();
    checkIp();
  }

  private void fetchAppUpdate()
  {
    // Subscribes and observes on io, so the preference writes happen off the main thread.
    ServiceFactory.getConfigService(getApplicationContext())
        .getAppUpdate(1)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .unsubscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.schedulers.Schedulers.io())
        .subscribe(new ReloadEventSubscriber<ApiResponse<AppUpdateInfo>>()
        {
          @Override
          public void onNext(ApiResponse<AppUpdateInfo> appVersionApiResponse)
          {
            super.onNext(appVersionApiResponse);
            if (appVersionApiResponse != null)
            {
              if (appVersionApiResponse.getCode() == 200)
              {
                AppUpdateInfo updateInfo = appVersionApiResponse.getData();
                if (updateInfo != null)
                {
                  PrefsHelper.put("last_version", updateInfo.getLastVersion());
                  PrefsHelper.put("force_version", updateInfo.getForceVersion());
                  PrefsHelper.put("mild_version", updateInfo.getMildVersion());
                  PrefsHelper.put("PACKAGE_NAME", updateInfo.getPackageName());
                  List<String> allowedPackageNames = updateInfo.getAllowedPackages();
                  // The allowed package list is replaced only when the server sends a non-empty
                  // list. An empty or missing list keeps the previous one.
                  if (allowedPackageNames != null && allowedPackageNames.size() != 0)
                  {
                    PlayerUtils.setAllowedPackages(allowedPackageNames);
                  }
                }
              }
            }
          }

          @Override
          public void onError(Throwable e)
          {
            super.onError(e);
          }
        });
  }

  public void fetchPlayerConfig()
  {
    // Skips the request for the in-app channel.
    if (PlayerUtils.isInAppChannel())
    {
      return;
    }
    ServiceFactory.getCachedService(getApplicationContext())
        .getPlayConfig(PrefsHelper.getBoolean("USE_IN_APP_PLAYER_FLAG", false) ? 1:0)
        .map(new Func1<ApiResponse<Boolean>, Void>()
        {
          @Override
          public Void call(ApiResponse<Boolean> response)
          {
            if (response != null && response.getCode() == 200)
            {
              if (response.getData())
              {
                PrefsHelper.put("USE_IN_APP_PLAYER", true);
                PrefsHelper.put("USE_IN_APP_PLAYER_FLAG", true);
              }
              else
              {
                PrefsHelper.put("USE_IN_APP_PLAYER", false);
              }
            }
            return null;
          }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ReloadEventSubscriber<Void>()
    {
      @Override
      public void onError(Throwable e)
      {
        super.onError(e);
        EventLogger.logEvent(getApplicationContext(), "config_play_faild");
      }
    });
  }

  private void fetchConfigs(boolean force)
  {
    // For example, 31 minutes since the last fetch runs the fetch, while 10 minutes without force
    // skips it. The timestamp is updated before the requests, so a failed fetch still counts
    // toward the throttle.
    if ((System.currentTimeMillis() - lastFetchTime) > 30 * 60 * 1000 || force)
    {
      lastFetchTime = System.currentTimeMillis();
      ServiceFactory.getConfigService(getApplicationContext())
          .getRateConfig(1)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .unsubscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new ReloadEventSubscriber<DownloadResponse<RateConfig, RateConfig>>()
          {
            @Override
            public void onNext(DownloadResponse<RateConfig, RateConfig> rateConfigRateConfigDownloadResponse)
            {
              super.onNext(rateConfigRateConfigDownloadResponse);
              if (rateConfigRateConfigDownloadResponse != null && rateConfigRateConfigDownloadResponse.getCode() == 200)
              {
                RateConfig rateConfig;
                // The in-app channel reads the in-app config and also stores the reward rates.
                // Other channels read the data config. Both then store the shared rate keys below.
                if (PlayerUtils.isInAppChannel())
                {
                  rateConfig = rateConfigRateConfigDownloadResponse.getInAppConfig();
                  if (rateConfig != null)
                  {
                    PrefsHelper.put("reward_one_rate", rateConfig.getRewardOneRate());
                    PrefsHelper.put("reward_mutiple_rate", rateConfig.getRewardMultipleRate());
                  }
                }
                else
                {
                  rateConfig = rateConfigRateConfigDownloadResponse.getData();
                }
                if (rateConfig != null)
                {
                  PrefsHelper.put("splash_inner_times_rate", rateConfig.getSplashInnerTimesRate());
                  PrefsHelper.put("play_inner_times_rate", rateConfig.getPlayInnerTimesRate());
                  PrefsHelper.put("play_native_times_rate", rateConfig.getPlayNativeTimesRate());
                  PrefsHelper.put("play_banner_times_rate", rateConfig.getPlayBannerTimesRate());
                  PrefsHelper.put("search_inner_times_rate", rateConfig.getSearchInnerTimesRate());
                  PrefsHelper.put("closefloat_inner_times_rate", rateConfig.getCloseFloatInnerTimesRate());
                  PrefsHelper.put("screenlock_inner_native_times_rate", rateConfig.getScreenLockInnerNativeTimesRate());
                  PrefsHelper.put("like_center_banner_ad_percent", rateConfig.getLikeCenterBannerAdPercent());
                  PrefsHelper.put("like_ups_video_editor_ad_percent", rateConfig.getLikeUpsVideoEditorAdPercent());
                  // 播放暂停页广告概率
                  PrefsHelper.put("play_pause_ad_percent", rateConfig.getPlayPauseAdPercent());
                  // 播放暂停页弹出插页次数
                  PrefsHelper.put("pause_inner_times_rate", rateConfig.getPauseInnerTimesRate());
                  // 锁屏插页次数
                  PrefsHelper.put("screenlock_inner_times_rate", rateConfig.getScreenLockInnerTimesRate());
                  // 列表返回键弹窗次数
                  PrefsHelper.put("list_back_inner_times_rate", rateConfig.getListBackInnerTimesRate());
                }
              }
            }

            @Override
            public void onError(Throwable e)
            {
              super.onError(e);
            }
          });
      ServiceFactory.getConfigService(getApplicationContext())
          .getFreezeTimeConfig(1)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .unsubscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new ReloadEventSubscriber<ApiResponse<FreezeTimeConfig>>()
          {
            @Override
            public void onNext(ApiResponse<FreezeTimeConfig> apiResponse)
            {
              super.onNext(apiResponse);
              if (null != apiResponse && apiResponse.getCode() == 200)
              {
                FreezeTimeConfig config = apiResponse.getData();
                if (config != null)
                {
                  PrefsHelper.put("FREEZE_TIME_UNLOCK", config.getUnlockTime());
                  PrefsHelper.put("FREEZE_TIME_ALL_INNER", config.getAllInnerTime());
                }
              }
            }
          });
      // These start after the two config requests are subscribed, not after they complete.
      fetchPlayerConfig();
      fetchAds();
      ScoreHelper.showScoreIfNeeded(getApplicationContext());
    }
  }

  private void fetchAds()
  {
    ServiceFactory.getBasicService().getAds("offline.music.music.downloader.songs.imusic.iplayer",
        1, "1.0.0", 1)
        .map(new Func1<ListResponse, Void>()
        {
          @Override
          public Void call(ListResponse listListResponse)
          {
            if (listListResponse != null && listListResponse.getCode() == 200)
            {
              // Ads are replaced only on a 200 response. Otherwise the previous ads stay.
              AdCache.getInstance().setAds(listListResponse.getData());
            }
            return null;
          }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).subscribe(new ReloadEventSubscriber());
  }

  private void fetchHotWords()
  {
    ServiceFactory.getCachedService(getApplicationContext()).getHotWords(1)
        .subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io())
        .subscribe(new ReloadEventSubscriber<ApiResponse<String>>()
        {

          @Override
          public void onNext(ApiResponse<String> s)
          {
            super.onNext(s);
            if (s != null)
            {
              if (s.getCode() == 200)
              {
                String words = s.getData();
                if (!TextUtils.isEmpty(words))
                {
                  try
                  {
                    // Counts the comma-separated pieces. For example, "a,b" gives 2 and is stored,
                    // while "," gives 0 because split drops trailing empty strings, so nothing is
                    // stored.
                    int commaCount = words.split(",").length;
                    if (commaCount > 0)
                    {
                      PrefsHelper.put("HOT_WORD_DATA", words);
                    }
                  }
                  catch (Exception e)
                  {
                    e.printStackTrace();
                  }

                }
                else
                {
                  // 数据为空
                  EventLogger.logEvent(getApplicationContext(), "hotword_api数据为空", "请求结果", "数据为空");
                }
              }
            }

            // A code event is logged for every non-null response, including successful ones. A
            // null response logs its own event.
            if (s != null)
            {
              EventLogger.logEvent(getApplicationContext(), "hotword_api返回code_" + s.getCode(), "请求结果",
                  String.format(Locale.ENGLISH, "%s%d", "返回code_", s.getCode()));
            }
            else
            {
              EventLogger.logEvent(getApplicationContext(), "hotword_api响应为空", "请求结果", "响应为空");
            }
          }

          @Override
          public void onError(Throwable e)
          {
            super.onError(e);
            // 请求失败
            EventLogger.logEvent(getApplicationContext(), "hotword_api" + e.getMessage(), "请求结果", e.getMessage());
          }
        });

    // 请求统计
    EventLogger.logEvent(getApplicationContext(), "hotword_api请求总数", "请求结果", "请求总数");
  }
}
