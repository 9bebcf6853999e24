package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.network.model.ApiResponse;
import com.android.business.analytics.EventLogger;

import java.util.Iterator;

import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.data.ResultCode;
import offline.music.music.downloader.songs.imusic.iplayer.data.VersionConfig;
import offline.music.music.downloader.songs.imusic.iplayer.event.StateHolder;
import offline.music.music.downloader.songs.imusic.iplayer.observer.ReloadEventSubscriber;

import org.json.JSONObject;

/**
 * Manager of app shields
 */
public class ShieldManager {

    private static ShieldManager instance;

    private ShieldManager() {

    }

    public static ShieldManager getInstance() {
        if (instance == null) {
            synchronized (ShieldManager.class) {
                if (instance == null) {
                    instance = new ShieldManager();
                }
            }
        }
        return instance;
    }

    public boolean isInIpLib() {
        return PrefsHelper.getBoolean2("IS_IN_IPLIB", true);
    }

    public void checkInIpStatus() {
        ServiceFactory.getIpService()
                .checkIp()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ReloadEventSubscriber<ResultCode>() {
                    @Override
                    public void onNext(ResultCode resultCode) {
                        super.onNext(resultCode);

                        if (resultCode != null) {
                            int code = resultCode.getResult();
                            PrefsHelper.putBoolean2("IS_IN_IPLIB", (code == 1 ? true : false));

                            if (!PrefsHelper.getBoolean2("PREFS_KEY_IN_IP_SHIELD_TRACKED", false) && code == 1) {
                                PrefsHelper.putBoolean2("PREFS_KEY_IN_IP_SHIELD_TRACKED", true);
                                EventLogger.logEvent(AppContextHolder.getContext(), "IP_in_statistics");
                            }
                        }
                    }
                });

    }

    private boolean isRealReferrer(Context context, String[] referrers) {

        String orgData = PrefsHelper.getString2("CHANNEL", "");

        boolean isFb = PrefsHelper.getBoolean2("AF_IS_FB", false);

        String orgPid = null;
        try {
            String entryPoint = PlayerUtils.getReferrerData(context.getApplicationContext());
            JSONObject mapJson = new JSONObject(entryPoint);
            Iterator<String> keys = mapJson.keys();

            if (keys.hasNext()) {
                String[] datas = keys.next().split("&");

                if (datas.length > 0) {
                    for (String data : datas) {
                        if (data.contains("pid")) {
                            String[] values = data.split("=");

                            if (values.length > 1 && "pid".equals(values[0])) {
                                orgPid = values[1];
                            }
                        }
                    }

                }
            }
        } catch (Exception ignored) {

        }

        boolean isOrgType = "Facebook Ads".equals(orgData);

        if (isOrgType || isFb)
            return true;

        if (referrers != null && referrers.length > 0) {
            for (String referrer : referrers) {
                if (!TextUtils.isEmpty(referrer) && (referrer.equals(orgPid) || referrer.equals(orgData))) {
                    return true;
                }
            }
        } else {
            return true;
        }

        return false;
    }

    public rx.Observable<Boolean> fetchShieldStatus(final Context context) {

        return ServiceFactory.getConfigService(context)
                .getVersionConfig()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                // Passes the response on only when downloads were not enabled here
                .filter(new rx.functions.Func1<ApiResponse<VersionConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<VersionConfig> VersionConfigApiResponse) {

                        if (VersionConfigApiResponse == null
                                || VersionConfigApiResponse.getCode() != 200) {
                            return true;
                        }

                        VersionConfig config = VersionConfigApiResponse.getData();

                        if (config == null) {
                            return true;
                        }

                        boolean canGoNext = (PlayerUtils.isDownloadEligible()
                                && hasEnabledChannel(config));

                        if (!canGoNext) {
                            return true;
                        }

                        String[] channelSources = config.getMediaSourceList();
                        String json = new com.google.gson.Gson().toJson(channelSources);
                        PrefsHelper.putString2("CHANNEL_LIST", json);

                        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
                        com.android.base.event.EventBus.getDefault().post(new StateHolder());

                        return false;
                    }
                })
                .map(new rx.functions.Func1<ApiResponse<VersionConfig>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<VersionConfig> VersionConfigApiResponse) {

                        boolean result = false;

                        if (VersionConfigApiResponse != null
                                && VersionConfigApiResponse.getCode() == 200) {

                            VersionConfig config = VersionConfigApiResponse.getData();

                            if (config != null) {
                                PrefsHelper.putInt2("SHEILD_API_CID", config.getCId());

                                result = checkVersionEnable(false, config);

                                String[] channelSources = config.getMediaSourceList();
                                String json = new com.google.gson.Gson().toJson(channelSources);
                                PrefsHelper.putString2("CHANNEL_LIST", json);
                                PrefsHelper.putBoolean2("PREFS_KEY_SHIELD_DOWNLOAD_SWITCH", config.getDownloadSwitch() == 1);
                            }
                        }

                        PrefsHelper.putBoolean2("VERSION_ENABLE", result);

                        return result;
                    }
                });
    }

    // True if any flag in the version list for the current install state is 1, else isEnable
    private boolean checkVersionEnable(boolean isEnable, VersionConfig config) {

        if (attribution.install.source.InstallSource.isOrganic(AppContextHolder.getContext())) {

            for (int o : config.getOrgVersions()) {
                if (o == 1) {
                    isEnable = true;
                }
            }

        } else {

            for (int o : config.getNOrgVersions()) {
                if (o == 1) {
                    isEnable = true;
                }
            }
        }

        return isEnable;
    }

    private boolean hasEnabledChannel(VersionConfig config) {

        for (int o : config.getProtectVersions()) {
            if (o == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check Download Feature
     * 1. Server flag and install state
     * 2. Referrer check against the stored channel list
     */
    public void checkDownloadEnable(final Context context) {

        ServiceFactory.getDirectService().checkDownload(1, attribution.install.source.InstallSource.isOrganic(AppContextHolder.getContext()) ? 1 : 0,
                PrefsHelper.getInt2("SHEILD_API_CID", 0))
                .map(new rx.functions.Func1<ApiResponse<Boolean>, Boolean>() {
                    @Override
                    public Boolean call(ApiResponse<Boolean> booleanApiResponse) {
                        return booleanApiResponse != null ? booleanApiResponse.getData() : Boolean.FALSE;
                    }
                })
                .map(new rx.functions.Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean result) {
                        if (result && attribution.install.source.InstallSource.isOrganic(AppContextHolder.getContext())) {

                            final boolean realPlayer = PrefsHelper.getBoolean2("REAL_PLAYER_PASS", false);
                            result = realPlayer;

                        } else if (!attribution.install.source.InstallSource.isOrganic(AppContextHolder.getContext())) {

                            final String channelList = PrefsHelper.getString2("CHANNEL_LIST", "");
                            String[] referrers = new com.google.gson.GsonBuilder().create().fromJson(channelList, String[].class);

                            boolean isRealRef = isRealReferrer(context, referrers);

                            PrefsHelper.putBoolean2("IS_REAL_REFERRER", isRealRef);

                            if (!isRealRef) {
                                result = false;
                            }

                            if (result && !PrefsHelper.getBoolean2("NO_NAT_LIKE_OPEN_TRACK", false)) {
                                PrefsHelper.putBoolean2("NO_NAT_LIKE_OPEN_TRACK", true);

                                EventLogger.logEvent(AppContextHolder.getContext(), "P_Direct");
                            }

                            if (!result) {
                                final boolean realPlayer = PrefsHelper.getBoolean2("REAL_PLAYER_PASS", false);
                                result = realPlayer;
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReloadEventSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);

                        PrefsHelper.putBoolean2("DOWN_ENABLE", aBoolean);
                        com.android.base.event.EventBus.getDefault().post(new StateHolder());
                    }
                });

    }
}
