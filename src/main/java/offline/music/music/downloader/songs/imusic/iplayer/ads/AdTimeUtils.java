/*
 * Decides whether an ad loaded at a given time in milliseconds is too old to use.
 */
package offline.music.music.downloader.songs.imusic.iplayer.ads;

public class AdTimeUtils {

    public static boolean isExpired(long adTimestamp) {
        // Anything 1,500,000 ms (1500 s) old or older counts as expired.
        return System.currentTimeMillis() - adTimestamp >= 1500 * 1000;
    }

}
