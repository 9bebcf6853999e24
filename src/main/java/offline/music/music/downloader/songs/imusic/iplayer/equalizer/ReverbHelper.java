/*
 * Keeps one static Android PresetReverb per audio session. applySettings replaces any existing
 * instance and applies the saved preset and the enabled flag. The other methods act on that
 * instance and do nothing, or return 0, when it is absent.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.media.audiofx.PresetReverb;

import offline.music.music.downloader.songs.imusic.iplayer.equalizer.model.EqualizerSettings;

public class ReverbHelper {
    private static PresetReverb reverb = null;

    /**
     * A stored preset of -1 means none was chosen and maps to preset 0, and values up to 6 are
     * applied as they are. Values above 6 leave the new reverb's default. The reverb is enabled or
     * disabled together with the equalizer flag.
     */
    public static void applySettings(int sessionId, EqualizerSettings equalizerSettings) {
        release();
        try {
            reverb = new PresetReverb(0, sessionId);
            if (equalizerSettings.getReverbPreset() == (short) -1) {
                reverb.setPreset((short) 0);
            } else if (equalizerSettings.getReverbPreset() <= (short) 6) {
                reverb.setPreset(equalizerSettings.getReverbPreset());
            }
            reverb.setEnabled(equalizerSettings.isEqualizerEnabled());
        } catch (Exception e) {
        }
    }

    public static void release() {
        try {
            if (reverb != null) {
                reverb.release();
                reverb = null;
            }
        } catch (Exception e) {
        }
    }

    public static void setPreset(short preset) {
        if (reverb != null) {
            try {
                reverb.setPreset(preset);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns 0 when there is no reverb or the read fails; a failure also prints its stack trace.
     */
    public static short getPreset() {
        if (reverb == null) {
            return (short) 0;
        }
        try {
            return reverb.getPreset();
        } catch (Exception e) {
            e.printStackTrace();
            return (short) 0;
        }
    }

    public static void setEnabled(boolean enabled) {
        if (reverb != null) {
            try {
                reverb.setEnabled(enabled);
            } catch (Exception e) {
            }
        }
    }
}
