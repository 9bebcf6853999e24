/*
 * Configures a PlayCountTracker for finished YouTube plays: it supplies a threshold of 1, its own
 * count key, and a start-time key that differs from ScPlayStat's. It logs an analytics event when
 * the prompt is shown.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.playcount.stat;

import com.android.business.analytics.EventLogger;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.tracker.PlayCountTracker;

/**
 * Youtube 播放成功次数统计
 *
 */
public class YoutubePlayStat extends PlayCountTracker {

    @Override
    public void onPromptShown() {
        // Logs through EventLogger with the application-wide context from AppContextHolder.
        EventLogger.logEvent(AppContextHolder.getContext(), "YTP>=1");
    }

    @Override
    public int getPlayCountThreshold() {
        return 1;
    }

    @Override
    public String getPlayCountKey() {
        return "YT_PLAY_FINISH_COUNT";
    }

    @Override
    public String getTimeKey() {
        return "REALUSER_PLAY_START_TIME";
    }
}
