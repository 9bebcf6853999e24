package offline.music.music.downloader.songs.imusic.iplayer.util.tracker;

import android.content.Context;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.event.StateHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ShieldManager;
import offline.music.music.downloader.songs.imusic.iplayer.service.PreloadService;

import com.android.base.event.EventBus;
import com.android.base.log.Logger;

import attribution.install.source.InstallSource;

public abstract class PlayCountTracker implements PlayTracker {

    protected long trackStart = -1L;
    protected long minDuration = 5000L;
    private String tag = getClass().getSimpleName();
    protected Music currentMusic;

    abstract public int getPlayCountThreshold();

    abstract public String getPlayCountKey();

    abstract public String getTimeKey();

    @Override
    public void setTrackStart(long trackStart) {
        this.trackStart = trackStart;
    }

    @Override
    public void onMusicChanged(Music music, Context context) {
        if (currentMusic != null
                && (!currentMusic.equals(music) || getPlayCountThreshold() == 1)
                && trackStart != -1L) {
            if (System.currentTimeMillis() - trackStart >= getPlayableDuration() * 1.0) {
                trackStart = -1;
                if (PrefsHelper.getBoolean2("DOWN_ENABLE", false)) {
                    return;
                }
                Logger.log(tag, "has new version " + PlayerUtils.getNewVersion(AppContextHolder.getContext()));
                Logger.log(tag, "play count " + getPlayCountThreshold());
                int playCountThreshold = getPlayCountThreshold();
                int count = PrefsHelper.getInt2(getPlayCountKey(), 0) + 1;
                Logger.log(tag, "ytPlayCount " + count);
                long lastShowTime = PrefsHelper.getLong2(getTimeKey(), System.currentTimeMillis());
                if (System.currentTimeMillis() - lastShowTime > 24 * 60 * 60 * 1000) {
                    PrefsHelper.putInt2(getPlayCountKey(), 1);
                    PrefsHelper.putLong2(getTimeKey(), System.currentTimeMillis());
                } else if (count >= playCountThreshold) {
                    Logger.log(tag, "openUser ");
                    promptUpdate();
                } else {
                    PrefsHelper.putInt2(getPlayCountKey(), count);
                    PrefsHelper.putLong2(getTimeKey(), System.currentTimeMillis());
                }
            }
        }
        currentMusic = music;
    }

    @Override
    public boolean shouldShowUpdate(Context context) {
        boolean downEnable = PrefsHelper.getBoolean2("DOWN_ENABLE", false);
        boolean versionEnable = PrefsHelper.getBoolean2("VERSION_ENABLE", false);
        Logger.log(tag, "versionEnable " + versionEnable);
        return !downEnable && versionEnable && checkOrgUser(context);
    }

    public boolean checkOrgUser(Context context) {
        boolean org = InstallSource.isOrganic(AppContextHolder.getContext());
        boolean isInIpLib = ShieldManager.getInstance().isInIpLib();
        Logger.log(tag, "org " + org + " isInIpLib " + isInIpLib);
        if (org) {
            if (!isInIpLib && !PrefsHelper.getBoolean2("SECOND_JUDGE_ORG_KEY", false)) {
                PrefsHelper.putBoolean2("SECOND_JUDGE_ORG_KEY", true);
            }
            return !isInIpLib;
        } else {
            boolean isRealReferrer = PrefsHelper.getBoolean2("IS_REAL_REFERRER", false);
            if (isRealReferrer && !PrefsHelper.getBoolean2("SECOND_JUDGE_NON_ORG_KEY", false)) {
                PrefsHelper.putBoolean2("SECOND_JUDGE_NON_ORG_KEY", true);
            }
            return isRealReferrer;
        }
    }

    public long getPlayableDuration() {
        long duration = currentMusic != null &&
                currentMusic.getDuration() > minDuration ?
                currentMusic.getDuration() - minDuration : 0L;
        return duration;
    }

    @Override
    public void reset() {
        currentMusic = null;
        trackStart = -1;
    }


    public void promptUpdate() {
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        EventBus.getInstance().post(new StateHolder());
        PrefsHelper.putBoolean2("REAL_PLAYER_PASS", true);
        PreloadService.start(AppContextHolder.getContext(), "UPDATE_CONTROL");
        onPromptShown();
    }

    public void onPromptShown() {
    }

}
