/*
 * Serializable bag of the user's audio-effect choices, read by the equalizer, reverb and
 * virtualizer helpers. After the constructor runs, the effects are disabled, the five band
 * positions are 0.0 and the preset position is 0, which means custom bands. Reverb preset, bass
 * strength and virtualizer strength end as -1, and the reverb and virtualizer helpers turn -1 into
 * 0.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer.model;

import java.io.Serializable;

public class EqualizerSettings implements Serializable {
    short bassStrength;
    private boolean isEqualizerEnabled;
    /**
     * 0 selects per-band levels; a value N from 1 up to the device preset count selects device
     * preset N-1.
     */
    short presetPos;
    short reverbPreset;
    float[] seekbarpos;
    short virtualStrength;

    public EqualizerSettings() {
        this.isEqualizerEnabled = false;
        // Five slots; EqualizerHelper reads one slot per device band.
        this.seekbarpos = new float[5];
        this.presetPos = (short) 1;
        this.reverbPreset = (short) -1;
        this.bassStrength = (short) -1;
        this.virtualStrength = (short) -1;
        this.reverbPreset = (short) -1;
        this.bassStrength = (short) -1;
        this.virtualStrength = (short) -1;
        // Later assignments win, so the preset position ends at 0 rather than 1.
        this.presetPos = (short) 0;
    }

    public boolean isEqualizerEnabled() {
        return this.isEqualizerEnabled;
    }

    public void setEqualizerEnabled(boolean equalizerEnabled) {
        this.isEqualizerEnabled = equalizerEnabled;
    }

    /**
     * Returns the live array, so writing into it changes these settings.
     */
    public float[] getSeekbarPos() {
        return this.seekbarpos;
    }

    public short getVirtualStrength() {
        return this.virtualStrength;
    }

    public void setVirtualStrength(short virtualStrength) {
        this.virtualStrength = virtualStrength;
    }

    public void setSeekbarPos(float[] seekbarpos) {
        this.seekbarpos = seekbarpos;
    }

    public short getPresetPos() {
        return this.presetPos;
    }

    public void setPresetPos(short presetPos) {
        this.presetPos = presetPos;
    }

    public short getReverbPreset() {
        return this.reverbPreset;
    }

    public void setReverbPreset(short reverbPreset) {
        this.reverbPreset = reverbPreset;
    }

    public short getBassStrength() {
        return this.bassStrength;
    }

    public void setBassStrength(short bassStrength) {
        this.bassStrength = bassStrength;
    }
}
