/*
 * Keeps one static Android Virtualizer per audio session. applySettings rebuilds it from the saved
 * strength and the enabled flag, and later calls adjust or read that instance. Every method
 * quietly does nothing, or returns 0, when the instance is missing or the platform call throws.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.media.audiofx.Virtualizer;

import offline.music.music.downloader.songs.imusic.iplayer.equalizer.model.EqualizerSettings;

public class VirtualizerHelper {
    private static Virtualizer virtualizer = null;

    public static void applySettings(int sessionId, EqualizerSettings equalizerSettings) {
        release();
        try {
            virtualizer = new Virtualizer(0, sessionId);
            // If the device cannot set strength, neither the strength nor the enabled flag is
            // applied, and the new virtualizer keeps its initial state.
            if (virtualizer.getStrengthSupported()) {
                // -1 means unset and becomes strength 0; values up to 1000 are applied, and larger
                // values keep the default.
                if (equalizerSettings.getVirtualStrength() == (short) -1) {
                    virtualizer.setStrength((short) 0);
                } else if (equalizerSettings.getVirtualStrength() <= (short) 1000) {
                    virtualizer.setStrength(equalizerSettings.getVirtualStrength());
                }
                virtualizer.setEnabled(equalizerSettings.isEqualizerEnabled());
            }
        } catch (Exception e) {
        }
    }

    public static void release() {
        try {
            if (virtualizer != null) {
                virtualizer.release();
                virtualizer = null;
            }
        } catch (Exception e) {
        }
    }

    public static void setStrength(short strength) {
        // Ignores negative strengths, and devices without strength support.
        if (virtualizer != null && virtualizer.getStrengthSupported() && strength >= (short) 0) {
            try {
                virtualizer.setStrength(strength);
            } catch (Exception e) {
            }
        }
    }

    public static short getStrength() {
        if (virtualizer == null) {
            return (short) 0;
        }
        try {
            // Reports the platform's rounded strength rather than a stored copy of the last value
            // set.
            return virtualizer.getRoundedStrength();
        } catch (Exception e) {
            return (short) 0;
        }
    }

    public static void setEnabled(boolean enabled) {
        if (virtualizer != null) {
            try {
                virtualizer.setEnabled(enabled);
            } catch (Exception e) {
            }
        }
    }
}
