/*
 * Process-wide holder of the current EqualizerSettings. load reads the settings from preferences
 * or creates and stores defaults, then applies them to all four effects on the player's audio
 * session; release tears those effects down. The fragment reads and changes this same settings
 * object through getSettings, which returns null until load has run.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import com.sound.music.player.local.PlayerController;
import offline.music.music.downloader.songs.imusic.iplayer.equalizer.model.EqualizerSettings;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class EqualizerManager {

    private EqualizerSettings settings;
    private Context context;
    private static EqualizerManager instance;

    private EqualizerManager() {
        this.context = AppContextHolder.getContext();
    }

    public static EqualizerManager getInstance() {
        if (instance == null) {
            // The second null check under the class lock stops two threads that both saw null from
            // each creating an instance.
            synchronized (EqualizerManager.class) {
                if(instance == null){
                    instance = new EqualizerManager();
                }
            }
        }
        return instance;
    }

    public void load(final PlayerController player) {
        String jsonString = PrefsHelper.getString2("PREFS_KEY_EQUALIZER_DATA","");
        if (!TextUtils.isEmpty(jsonString)) {
            settings = new GsonBuilder().create().fromJson(jsonString, EqualizerSettings.class);
        } else {
            // With nothing stored, the defaults start enabled and are saved at once.
            settings = new EqualizerSettings();
            settings.setEqualizerEnabled(true);

            jsonString = new GsonBuilder().create().toJson(settings);
            PrefsHelper.putString2("PREFS_KEY_EQUALIZER_DATA", jsonString);
        }

        // effects stay off without the record audio permission
        boolean enabled = settings.isEqualizerEnabled();
        settings.setEqualizerEnabled(enabled && PermissionHelper.hasPermission(context, Manifest.permission.RECORD_AUDIO));

        // All four effects attach to the player's session id. An exception stops the remaining
        // steps, including the volume reset, and is ignored.
        try {
            EqualizerHelper.applySettings(player.getAudioSessionId(),settings);
            BassBoostController.applyBassBoost(player.getAudioSessionId(),settings);
            ReverbHelper.applySettings(player.getAudioSessionId(),settings);
            VirtualizerHelper.applySettings(player.getAudioSessionId(),settings);
            player.setVolume(1.0F);
        } catch (Exception e) {
        }
    }

    public EqualizerSettings getSettings() {
        return settings;
    }

    /**
     * Releases each effect; each helper is expected to tolerate being released when it was never
     * applied.
     */
    public void release() {
        BassBoostController.release();
        EqualizerHelper.release();
        ReverbHelper.release();
        VirtualizerHelper.release();
    }
}
