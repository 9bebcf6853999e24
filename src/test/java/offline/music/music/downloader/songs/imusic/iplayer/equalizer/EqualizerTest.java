package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import static offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.audiofx.PresetReverb;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class EqualizerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        PlayerFixture.freshState();
    }

    @After
    public void tearDown() {
        PlayerFixture.stopService();
    }

    @Test
    public void aReverbPickedOnTheScreenIsAppliedAndRestoredOnTheNextStart() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PlayerFixture.startService();
        ActivityController<PlayBannerActivity> screen = openScreen();
        assertTrue(((CompoundButton) screen.get().findViewById(R.id.equalizer_switch)).isChecked());
        screen.get().findViewById(R.id.rb_large_room).performClick();
        assertEquals(PresetReverb.PRESET_LARGEROOM, ReverbHelper.getPreset());
        screen.pause().stop().destroy();
        PlayerFixture.stopService();
        assertEquals(0, ReverbHelper.getPreset());

        PlayerFixture.startService();
        assertEquals(PresetReverb.PRESET_LARGEROOM, ReverbHelper.getPreset());
        assertTrue(EqualizerManager.getInstance().getSettings().isEqualizerEnabled());
    }

    @Test
    public void withoutTheRecordAudioPermissionTheEffectsStayOff() {
        PlayerFixture.startService();
        ActivityController<PlayBannerActivity> screen = openScreen();
        assertFalse(((CompoundButton) screen.get().findViewById(R.id.equalizer_switch)).isChecked());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.disable_mock).getVisibility());
        screen.pause().stop().destroy();
    }

    private ActivityController<PlayBannerActivity> openScreen() {
        Navigator.navigateTo(app, EqualizerFragment.class, null);
        ActivityController<PlayBannerActivity> screen =
                Robolectric.buildActivity(PlayBannerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(100);
        return screen;
    }
}
