// Stand-in for the app maker's video stream qualities offered for downloads.
package com.android.business.video;

import java.util.Arrays;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;

/**
 * Stored settings keep the ordinal, so the order of the constants is fixed.
 */
public enum StreamQuality {
    LOW(R.string.stream_quality_low, 240),
    STANDARD(R.string.stream_quality_standard, 360),
    HIGH(R.string.stream_quality_high, 720);

    /** String resource of the quality's name. */
    public final int title;
    /** Short description: the picture height, e.g. "360p". */
    public final String des;
    /** Picture height in pixels. */
    public final int videoResolution;

    StreamQuality(int title, int videoResolution) {
        this.title = title;
        this.des = videoResolution + "p";
        this.videoResolution = videoResolution;
    }

    public static List<StreamQuality> getAll() {
        return Arrays.asList(values());
    }
}
