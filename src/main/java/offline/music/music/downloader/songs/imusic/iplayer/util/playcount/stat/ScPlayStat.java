/*
 * Configures a PlayCountTracker for finished SC plays: it supplies a threshold of 2, the
 * preference keys for the count and the start time, and logs an analytics event when the prompt is
 * shown.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.playcount.stat;

import com.android.business.analytics.EventLogger;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayCountTracker;

/**
 * Stat the count of finished SC plays
 */
public class ScPlayStat extends PlayCountTracker {

    @Override
    public void onPromptShown() {
        // Uses the application-wide context from AppContextHolder, so no caller context is needed.
        EventLogger.logEvent(AppContextHolder.getContext(), "SCA>=2");
    }

    @Override
    public int getPlayCountThreshold() {
        return 2;
    }

    @Override
    public String getPlayCountKey() {
        return "SC_FINISH_COUNT";
    }

    @Override
    public String getTimeKey() {
        return "REALUSER_SOUND_START_TIME";
    }
}
