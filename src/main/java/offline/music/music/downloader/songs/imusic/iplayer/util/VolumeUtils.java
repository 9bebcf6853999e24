/*
 * Reads and sets the music stream volume through the given AudioManager.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.media.AudioManager;

public class VolumeUtils {
    public static int getMaxVolume(AudioManager audioManager) {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolume(AudioManager audioManager) {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Volume is expected within 0 to getMaxVolume; FLAG_SHOW_UI also displays the system volume
     * panel.
     */
    public static void setVolume(AudioManager audioManager, int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }
}
