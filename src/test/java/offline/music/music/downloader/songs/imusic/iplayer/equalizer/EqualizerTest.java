/*
 * Checks the equalizer screen, opened through Navigator while the player service runs, with and
 * without the RECORD_AUDIO permission. TestSupport.startPlayer and stopPlayer bracket the
 * service's life, and the test follows the reverb preset across a stop and a new start to show
 * that the chosen preset is saved with the equalizer settings and applied again. Without the
 * permission the screen opens with its effects switched off.
 */
package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.audiofx.PresetReverb;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class EqualizerTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aReverbPickedOnTheScreenIsAppliedAndRestoredOnTheNextStart() throws Exception {
        // The permission is granted before the player starts; the second test shows that without
        // it the switch stays off.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestSupport.startPlayer();
        PlayBannerActivity screen = Screens.start(() -> Navigator.navigateTo(app, EqualizerFragment.class, null));
        assertTrue(((CompoundButton) screen.findViewById(R.id.equalizer_switch)).isChecked());
        screen.findViewById(R.id.rb_large_room).performClick();
        // Clicking the large-room option applies PresetReverb.PRESET_LARGEROOM at once, read back
        // through ReverbHelper.
        assertEquals(PresetReverb.PRESET_LARGEROOM, ReverbHelper.getPreset());
        Screens.closeAll();
        TestSupport.stopPlayer();
        // Once the screens close and the player stops, the preset reads 0, so the effect does not
        // outlive the player.
        assertEquals(0, ReverbHelper.getPreset());

        TestSupport.startPlayer();
        // The next start restores the saved preset and the enabled flag from EqualizerManager's
        // settings without the screen being opened.
        assertEquals(PresetReverb.PRESET_LARGEROOM, ReverbHelper.getPreset());
        assertTrue(EqualizerManager.getInstance().getSettings().isEqualizerEnabled());
    }

    @Test
    public void withoutTheRecordAudioPermissionTheEffectsStayOff() throws Exception {
        TestSupport.startPlayer();
        PlayBannerActivity screen = Screens.start(() -> Navigator.navigateTo(app, EqualizerFragment.class, null));
        assertFalse(((CompoundButton) screen.findViewById(R.id.equalizer_switch)).isChecked());
        // Besides the unchecked switch, the disable_mock view is visible over the controls when
        // the permission is missing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.disable_mock).getVisibility());
    }
}
