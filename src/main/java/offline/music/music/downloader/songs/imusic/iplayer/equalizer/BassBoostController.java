/*
 * Keeps one static BassBoost effect attached to an audio session. applyBassBoost releases any
 * earlier instance and builds a new one from the saved settings; setStrength, getStrength and
 * setEnabled then act on that same instance until release clears it. Each method swallows its
 * exceptions, so before the first apply or after release the setters do nothing and getStrength
 * reports 0.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.media.audiofx.BassBoost;

import offline.music.music.downloader.songs.imusic.iplayer.equalizer.model.EqualizerSettings;

public class BassBoostController {

    /**
     * The single live effect, shared by every static method; it is null before the first apply and
     * after release.
     */
    private static BassBoost bassBoost = null;

    public static void applyBassBoost(int audioSessionId, EqualizerSettings settings) {
        // Releasing first means repeated applies never leave an older effect still attached to a
        // session.
        release();

        try {
            bassBoost = new BassBoost(0, audioSessionId);
            BassBoost.Settings current = bassBoost.getProperties();
            BassBoost.Settings bassBoostSettingTmp = new BassBoost.Settings(
                    current.toString());
            // A saved strength of -1 counts as unset: the properties get 0 and the explicit
            // setStrength call below is skipped.
            if(settings.getBassStrength() == -1){
                bassBoostSettingTmp.strength = (short) 0;
            } else {
                bassBoostSettingTmp.strength = settings.getBassStrength();
            }
            bassBoost.setProperties(bassBoostSettingTmp);
            if(settings.getBassStrength() != -1){
                bassBoost.setStrength(settings.getBassStrength());
            }
            bassBoost.setEnabled(settings.isEqualizerEnabled());
        } catch (Exception e) {

        }
    }

    public static void release() {
        try {
            if (bassBoost != null) {
                bassBoost.release();
                bassBoost = null;
            }
        } catch (Exception e) {
        }
    }

    public static void setStrength(short strength) {
        // Negative values are ignored, as are calls made while no effect exists or the device
        // reports no strength support.
        if(bassBoost != null && bassBoost.getStrengthSupported() && strength >= 0) {
            try {
                bassBoost.setStrength(strength);
            } catch (Exception e) {
            }
        }
    }

    public static int getStrength(){
        if (bassBoost == null){
            return 0;
        }
        try {
            return bassBoost.getRoundedStrength();
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public static void setEnabled(boolean enabled) {
        try {
            if(bassBoost != null){
                bassBoost.setEnabled(enabled);
            }
        } catch (Exception e) {
        }
    }
}
