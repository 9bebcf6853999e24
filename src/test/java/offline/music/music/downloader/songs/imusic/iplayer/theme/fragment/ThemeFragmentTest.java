/*
 * Robolectric tests that open the theme page inside the play-banner screen and read its theme list
 * straight from the RecyclerView's BaseQuickAdapter data. The tests check three things: the order
 * of the built-in themes, how a tapped theme becomes the current one, and how a gallery picture
 * becomes the user's own theme. That last flow goes from the pick result through the crop page and
 * then the blur page. openThemes waits until the adapter holds data, and tile offsets each index
 * by one for the header row.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.MediaImages;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.data.ThemeItem;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.CropImageFragment;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class ThemeFragmentTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Without dark mode or a custom theme, the list has seven entries: the default, four
     * colour-pair gradients, and two named pictures. "Ocean" and "Forest" are absent, unlike the
     * dark-mode list in the next test.
     */
    @Test
    public void aTappedThemeBecomesTheCurrentOne() throws Exception {
        RecyclerView tiles = openThemes();
        List<ThemeItem> themes = themes(tiles);
        assertEquals(List.of("DEFAULT_THEME_NAME", "#558DB9,#1F388A", "#FF6565,#2B5FBC", "#4184F0,#552B87", "#4D4D4D,#000000",
                "Sunset", "Night Sky"), names(themes));
        // When nothing has been applied yet, the default theme carries the selection flag.
        assertTrue(tile(tiles, 0).findViewById(R.id.iv_select_flag).isShown());
        // Index 5 is "Sunset", which sits at adapter position 6 behind the header.
        Screens.click(tile(tiles, 5));
        // The current theme is stored and compared as the theme's URL, not its name.
        assertEquals(themes.get(5).getUrl(), PlayerUtils.getCurrentTheme());
        assertTrue(tile(tiles, 5).findViewById(R.id.iv_select_flag).isShown());
        // The selection flag moves off the default tile, but that tile keeps its separate default
        // marker.
        assertFalse(tile(tiles, 0).findViewById(R.id.iv_select_flag).isShown());
        assertTrue(tile(tiles, 0).findViewById(R.id.iv_default_flag).isShown());
    }

    @Test
    public void theUsersOwnThemeComesFirstAndDarkModeAddsTheDownloadedOnes() throws Exception {
        // The own theme is a file path carrying the CUSTOM_THEME_NAME name, and it is also applied
        // so that it is current.
        ThemeItem own = new ThemeItem("/sdcard/HelloFreeMusic/custom_theme.jpg", "CUSTOM_THEME_NAME");
        PlayerUtils.addCustomTheme(own);
        PlayerUtils.applyTheme(own);
        PrefsHelper.putBoolean2("DARK_MODE", true);
        List<ThemeItem> themes = themes(openThemes());
        // Ten entries: the custom theme is put ahead of the default, and dark mode inserts "Ocean"
        // and "Forest" before the gradients.
        assertEquals(List.of("CUSTOM_THEME_NAME", "DEFAULT_THEME_NAME", "Ocean", "Forest", "#558DB9,#1F388A", "#FF6565,#2B5FBC",
                "#4184F0,#552B87", "#4D4D4D,#000000", "Sunset", "Night Sky"), names(themes));
        assertEquals(own.getUrl(), themes.get(0).getUrl());
    }

    @Test
    public void aPickedAndCroppedPictureIsBlurredIntoTheUsersOwnTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so that the header click goes straight to the
        // picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installs a 90 by 160 gallery image; its Uri is handed back later as the picker's result.
        Uri gallery = MediaImages.install(90, 160);
        RecyclerView tiles = openThemes();
        // The RecyclerView's context is the hosting activity, which is needed to read its started
        // intents and feed back results.
        PlayBannerActivity screen = (PlayBannerActivity) tiles.getContext();

        Screens.click(tiles.findViewById(R.id.theme_header));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A cancelled pick comes back with no data intent.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertTrue("a cancelled pick opens no crop page", Screens.page(screen, ThemeFragment.class).isVisible());

        Screens.click(tiles.findViewById(R.id.theme_header));
        // The second pick succeeds and returns the gallery image's Uri as the data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(gallery));
        // The crop page opens, and its set_wallpaper button leads on to the blur page, whose own
        // button saves the theme.
        CropImageFragment crop = Screens.page(screen, CropImageFragment.class);
        Screens.click(crop.getView().findViewById(R.id.set_wallpaper));
        BlurImageFragment blur = Screens.page(screen, BlurImageFragment.class);
        Screens.click(blur.getView().findViewById(R.id.set_wallpaper));
        // Saving finishes asynchronously, so the test waits until the custom theme leads the list;
        // the empty check keeps get(0) from failing early.
        await(() -> !names(themes(tiles)).isEmpty() && "CUSTOM_THEME_NAME".equals(themes(tiles).get(0).getName()));
        String saved = themes(tiles).get(0).getUrl();
        // The saved file must sit under external storage's HelloFreeMusic folder and be non-empty;
        // the path doubles as the failure message.
        assertTrue(saved, saved.startsWith(Environment.getExternalStorageDirectory() + "/HelloFreeMusic/") && new File(saved).length() > 0);
        // The same file is also recorded as the first stored custom theme.
        assertEquals(saved, PlayerUtils.getCustomThemes().get(0).getUrl());
    }

    private RecyclerView openThemes() throws Exception {
        ThemeFragment page = Screens.find(Screens.start(() -> Navigator.openInPlayBanner(RuntimeEnvironment.getApplication(),
                ThemeFragment.class, null)), ThemeFragment.class);
        RecyclerView tiles = page.getView().findViewById(R.id.recyclerView);
        // The adapter is filled asynchronously, so the method returns only once it has data.
        await(() -> !themes(tiles).isEmpty());
        return tiles;
    }

    /** The tile of the theme at this index, scrolled into view (the header comes first). */
    private static View tile(RecyclerView tiles, int index) {
        // Scrolling and idling let layout run; findViewHolderForAdapterPosition only finds holders
        // that are laid out.
        tiles.scrollToPosition(index + 1);
        TestSupport.idle();
        return tiles.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @SuppressWarnings("unchecked")
    private static List<ThemeItem> themes(RecyclerView tiles) {
        // Read afresh on every call, so await conditions see the list as it is updated.
        return ((BaseQuickAdapter<ThemeItem, ?>) tiles.getAdapter()).getData();
    }

    private static List<String> names(List<ThemeItem> themes) {
        List<String> names = new ArrayList<>();
        for (ThemeItem theme : themes) {
            names.add(theme.getName());
        }
        return names;
    }
}
