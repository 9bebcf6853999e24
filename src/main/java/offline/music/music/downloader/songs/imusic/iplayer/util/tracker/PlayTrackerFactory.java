package offline.music.music.downloader.songs.imusic.iplayer.util.tracker;

import offline.music.music.downloader.songs.imusic.iplayer.util.playcount.stat.ScPlayStat;
import offline.music.music.downloader.songs.imusic.iplayer.util.playcount.stat.YoutubePlayStat;

public class PlayTrackerFactory {

    public static PlayTracker primaryTracker;
    public static PlayTracker secondaryTracker;

    public static PlayTracker getPrimaryTracker() {
        return getTracker(4096);
    }

    public static PlayTracker getSecondaryTracker() {
        return getTracker(4100);
    }

    private static PlayTracker getTracker(int type) {
        switch (type) {
            case 4096:
                if (primaryTracker == null) {
                    primaryTracker = new YoutubePlayStat();
                }
                return primaryTracker;

            case 4100:
                if (secondaryTracker == null) {
                    secondaryTracker = new ScPlayStat();
                }
                return secondaryTracker;
        }
        return null;
    }
}
