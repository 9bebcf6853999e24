/*
 * Play modes, each with a string resource for its title. fromIndex maps an ordinal back to a mode.
 */
package offline.music.music.downloader.songs.imusic.iplayer.types;

import offline.music.music.downloader.songs.imusic.iplayer.R;

public enum PlayMode {
    LOOP(R.string.play_mode_loop), SHUFFLE(R.string.play_mode_shuffle),
    SINGLE(R.string.play_mode_one);

    public int titleResId;

    PlayMode(int titleResId) {
        this.titleResId = titleResId;
    }

    public static PlayMode fromIndex(int index) {
        PlayMode[] values = values();
        // Out-of-range indexes fall back to LOOP, so 3 or -1 give LOOP and 2 gives SINGLE.
        // Reordering the constants changes this mapping.
        if (index > values.length - 1 || index < 0) {
            return LOOP;
        }
        return values[index];
    }
}
