/*
 * Holds one process-wide Android Equalizer bound to an audio session and wraps it in calls that
 * tolerate its absence. applySettings must run first: it releases any earlier instance, builds a
 * new one for the session, applies either a device preset or per-band levels from
 * EqualizerSettings, and sets the enabled flag last. Every other method reads or changes that
 * single static instance. When there is no instance, or the platform call throws, each returns a
 * fixed default instead (0, an empty string, null, or 1 for the current preset).
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.media.audiofx.Equalizer;

import offline.music.music.downloader.songs.imusic.iplayer.equalizer.model.EqualizerSettings;

public class EqualizerHelper {
    /**
     * Shared by all callers; null until applySettings constructs an equalizer, and null again
     * after release.
     */
    private static Equalizer equalizer = null;
    /**
     * After applySettings with presetPos 3 it holds 3, then usePreset(2) overwrites it with the
     * 0-based 2.
     */
    private static short presetIndex;


    public static void applySettings(int sessionId, EqualizerSettings equalizerSettings) {
        short bands;
        // Releasing first means switching sessions leaves only one equalizer attached; the
        // constructor gets priority 0.
        release();
        try {
            equalizer = new Equalizer(0, sessionId);
            presetIndex = equalizerSettings.getPresetPos();
            // presetPos is 1-based and 0 means custom bands: with 10 device presets, 3 selects
            // preset index 2, while 0 or 11 falls through to the saved band levels.
            if (presetIndex > 0 && presetIndex <= equalizer.getNumberOfPresets()) {
                usePreset((short) (presetIndex - 1));
            } else {
                for (bands = 0; bands < equalizer.getNumberOfBands(); bands = (short) (bands + 1)) {
                    // Seekbar positions are floats truncated to short levels, e.g. 300.9 becomes
                    // 300, read one slot per band number.
                    setBandLevel(bands, (short) equalizerSettings.getSeekbarPos()[bands]);
                }
            }
            // The enabled state is applied only after the preset or band levels are in place.
            equalizer.setEnabled(equalizerSettings.isEqualizerEnabled());
        } catch (Exception e) {
        }
    }

    /**
     * Nulling the field after release makes a repeated call a no-op and turns later getters into
     * their defaults.
     */
    public static void release() {
        try {
            if (equalizer != null) {
                equalizer.release();
                equalizer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the platform's two-element [min, max] level array, or null without an equalizer.
     */
    public static short[] getBandLevelRange() {
        try {
            if (equalizer != null) {
                return equalizer.getBandLevelRange();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Index 1 of the range is the maximum; 0 is returned when no range is available.
     */
    public static short getMaxLevel() {
        try {
            short[] bandLevelRange = getBandLevelRange();
            if (bandLevelRange != null) {
                return bandLevelRange[1];
            }
            return (short) 0;
        } catch (Exception e) {
            return (short) 0;
        }
    }

    /**
     * Index 0 of the range is the minimum, with the same 0 fallback.
     */
    public static short getMinLevel() {
        try {
            short[] bandLevelRange = getBandLevelRange();
            if (bandLevelRange != null) {
                return bandLevelRange[0];
            }
            return (short) 0;
        } catch (Exception e) {
            return (short) 0;
        }
    }

    /**
     * Returns an empty string both when no equalizer exists and when the lookup fails, so callers
     * cannot tell these cases apart.
     */
    public static String getPresetName(short preset) {
        if (equalizer == null) {
            return "";
        }
        String autoPresetName;
        try {
            autoPresetName = equalizer.getPresetName(preset);
        } catch (Exception e) {
            autoPresetName = "";
        }
        return autoPresetName;
    }

    public static short getBandLevel(short band) {
        if (equalizer == null) {
            return (short) 0;
        }
        short bandLevel;
        try {
            bandLevel = equalizer.getBandLevel(band);
        } catch (Exception e) {
            bandLevel = (short) 0;
        }
        return bandLevel;
    }

    public static void setEnabled(boolean enabled) {
        try {
            if (equalizer != null) {
                equalizer.setEnabled(enabled);
            }
        } catch (Exception e) {
        }
    }

    public static void setBandLevel(short band, short level) {
        try {
            if (equalizer != null) {
                equalizer.setBandLevel(band, level);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes a 0-based preset index and ignores negatives; presetIndex is updated before the
     * platform call, so it changes even if that call throws.
     */
    public static void usePreset(short preset) {
        if (equalizer != null && preset >= (short) 0) {
            try {
                presetIndex = preset;
                equalizer.usePreset(preset);
            } catch (Exception e) {
            }
        }
    }

    public static short getNumberOfBands() {
        try {
            if (equalizer != null) {
                return equalizer.getNumberOfBands();
            }
        } catch (Exception e) {
        }
        return (short) 0;
    }

    public static short getNumberOfPresets() {
        try {
            if (equalizer != null) {
                return equalizer.getNumberOfPresets();
            }
        } catch (Exception e) {
        }
        return (short) 0;
    }

    /**
     * Reports the band's center frequency from the platform, in milliHertz; returns 0 without an
     * equalizer.
     */
    public static int getCenterFreq(short band) {
        try {
            if (equalizer != null) {
                return equalizer.getCenterFreq(band);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Falls back to 1, not 0 like the other getters, when there is no equalizer or the call fails.
     */
    public static short getCurrentPreset() {
        try {
            if (equalizer != null) {
                return equalizer.getCurrentPreset();
            }
        } catch (Exception e) {
        }
        return (short) 1;
    }
}
