/*
 * Drives the settings pages and two helper dialogs through the Screens helpers. The tests cover
 * switches saving their choices, download options shown only when DOWN_ENABLE is set, cache
 * clearing, the default quality, the language choice and a local music scan. They also cover the
 * overlay-permission flow for the floating window, the version label, and the not-remind option of
 * the floating-window and lock-screen dialogs. For the scan, the media store authority is pointed
 * at MediaRows, which returns whatever cursor was last put in its static field.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.texts;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.locker.LockerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalMusicScanner;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class SettingsFragmentTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSwitchesKeepTheLockScreenAndWifiChoices() throws Exception {
        // With DOWN_ENABLE set, the download section is shown, and the Wi-Fi download switch
        // appears checked.
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        View settings = Screens.open(SettingsFragment.class, null).getView();
        assertTrue(settings.findViewById(R.id.sc_wifi_dl_only).isShown());
        assertTrue(((CompoundButton) settings.findViewById(R.id.sc_wifi_dl_only)).isChecked());
        // One click each flips the Wi-Fi download, lock screen and Wi-Fi video switches, and the
        // new values are readable at once through PlayerUtils.
        settings.findViewById(R.id.sc_wifi_dl_only).performClick();
        settings.findViewById(R.id.sc_lockscreen).performClick();
        settings.findViewById(R.id.sc_wifi_play).performClick();
        assertFalse(PlayerUtils.isWifiDownloadOnly());
        assertTrue(PlayerUtils.isLockerEnabled());
        assertTrue(PlayerUtils.isVideoWifiOnly());
    }

    @Test
    public void withoutTheLikeFeatureTheDownloadSettingsAreHidden() throws Exception {
        // With DOWN_ENABLE unset, the Wi-Fi download switch and the quality row stay hidden, while
        // the lock-screen switch still shows.
        View settings = Screens.open(SettingsFragment.class, null).getView();
        assertFalse(settings.findViewById(R.id.sc_wifi_dl_only).isShown());
        assertFalse(settings.findViewById(R.id.setting_like_quality).isShown());
        assertTrue(settings.findViewById(R.id.sc_lockscreen).isShown());
    }

    @Test
    public void clearingTheCacheAsksAndEmptiesIt() throws Exception {
        File cached = new File(FileUtils.getCacheDirectory(app), "cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 3 * 1024 * 1024 bytes, which the label shows as 3.00M, so the size is divided
            // by 1024 * 1024 and shown with two decimals.
            out.write(new byte[3 * 1024 * 1024]);
        }
        View settings = Screens.open(SettingsFragment.class, null).getView();
        TextView size = settings.findViewById(R.id.tv_cache);
        assertEquals("3.00M", size.getText().toString());
        settings.findViewById(R.id.setting_clear_cache).performClick();
        // The clear button asks first; confirm accepts the dialog, after which the file is gone
        // and the label reads 0.00M.
        confirm();
        assertFalse(cached.exists());
        assertEquals("0.00M", size.getText().toString());
    }

    @Test
    public void theDefaultDownloadQualityIsChosenOnItsOwnPage() throws Exception {
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        SettingsFragment settings = Screens.open(SettingsFragment.class, null);
        TextView label = settings.getView().findViewById(R.id.tv_stream_quality);
        assertEquals(app.getString(R.string.stream_quality_standard), label.getText().toString());
        click(settings.getView().findViewById(R.id.setting_like_quality));
        View page = Screens.find(settings.getActivity(), LikeQualityFragment.class).getView();
        // Choosing high on the quality page and turning on the auto switch sets a default quality,
        // and the label on the settings page updates to match.
        Screens.tap(page.findViewById(R.id.recyclerView), app.getString(R.string.stream_quality_high));
        page.findViewById(R.id.sc_auto).performClick();
        assertTrue(PlayerUtils.hasDefaultQuality());
        assertEquals(app.getString(R.string.stream_quality_high), label.getText().toString());
    }

    @Test
    public void aChosenLanguageIsKeptAndApplied() throws Exception {
        SettingsFragment settings = Screens.open(SettingsFragment.class, null);
        click(settings.getView().findViewById(R.id.setting_language));
        View page = Screens.find(settings.getActivity(), ChangeLanguageFragment.class).getView();
        List<String> languages = texts(page.findViewById(R.id.recyclerView));
        // The list starts with the automatic choice, then English and Español, each named in its
        // own language.
        assertEquals(List.of(app.getString(R.string.settings_language_change_auto), "English", "Español"), languages.subList(0, 3));
        Screens.tap(page.findViewById(R.id.recyclerView), "Español");
        // Choosing Español saves es as the current language and also sets the app's resource
        // locale to es.
        assertEquals("es", LanguageManager.getCurrentLanguage().getShortLanguage());
        assertEquals("es", app.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void aScanAddsTheSongsOnTheDevice() throws Exception {
        // Grants storage read access and creates the two files that the media store rows point at.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File harbor = new File(Environment.getExternalStorageDirectory(), "Music/harbor.mp3");
        File jingle = new File(Environment.getExternalStorageDirectory(), "Music/jingle.mp3");
        harbor.getParentFile().mkdirs();
        assertTrue(harbor.createNewFile() && jingle.createNewFile());
        MatrixCursor songs = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED});
        // Columns follow the header order. Harbor is 4,000,000 bytes and 200,000 ms long, while
        // Jingle is 100,000 bytes and 5,000 ms; only one of the two rows ends up added.
        songs.addRow(new Object[]{1, "Harbor", "Blue Harbor", 3, "Tides", 7, harbor.getPath(), "harbor.mp3", 4000000, 200000, 1550000000, 1550000000});
        songs.addRow(new Object[]{2, "Jingle", "Ads", 4, "Ads", 8, jingle.getPath(), "jingle.mp3", 100000, 5000, 1550000000, 1550000000});
        // Queries to the media store authority now reach MediaRows, which serves the cursor set on
        // the next line.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        MediaRows.rows = songs;
        SettingsFragment settings = Screens.open(SettingsFragment.class, null);
        click(settings.getView().findViewById(R.id.setting_scan));
        View page = Screens.find(settings.getActivity(), LocalScanFragment.class).getView();
        page.findViewById(R.id.tv_start_scan).performClick();
        TextView status = page.findViewById(R.id.tv_scan_status);
        // The device's media scanner reports back on each file the walk handed it.
        await(() -> ShadowMediaScannerConnection.getSavedPaths().size() == 2);
        for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
            // The shadow connection only records the paths, so the scanner's completion callback
            // is invoked here once for each of them.
            LocalMusicScanner.getInstance().onScanCompleted(path, null);
        }
        // The status shows the result string for one song, and the only stored song is Harbor.
        await(() -> app.getString(R.string.local_scan_result, 1).equals(status.getText().toString()));
        assertEquals("Harbor", PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().loadAll().get(0).getTitle());
    }

    @Test
    public void theFloatingWindowAsksForTheOverlayPermissionAndReportsIt() throws Exception {
        SettingsFragment settings = Screens.open(SettingsFragment.class, null);
        click(settings.getView().findViewById(R.id.setting_background_play));
        View page = Screens.find(settings.getActivity(), BackgroundPlayFragment.class).getView();
        // Turning the floating-window switch on saves the choice and opens PermissionsActivity,
        // which asks for the overlay permission.
        PermissionsActivity ask = Screens.start(() -> page.findViewById(R.id.sc_float_window).performClick());
        assertTrue(PlayerUtils.isFloatEnabled());
        ask.findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(ask).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Once ShadowSettings grants the overlay permission, pausing and resuming the activity, as
        // on returning from system settings, makes it finish and start a service with the
        // float-permission action.
        Screens.controller(ask).pause().resume();
        assertTrue(ask.isFinishing());
        List<Intent> services = shadowOf(app).getAllStartedServices();
        assertEquals("offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_FLOAT_PERMISSION",
                services.get(services.size() - 1).getAction());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        View about = Screens.open(AboutFragment.class, null).getView();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void theFloatingWindowOfferTurnsItOnAndStaysAwayOnceTheUserSaysSo() throws Exception {
        DialogHelper.getInstance().showPlayDialog(app);
        Dialog offer = ShadowDialog.getLatestDialog();
        // On the first offer the not-remind row is hidden, and OK turns the floating window on and
        // closes the dialog.
        assertFalse(offer.findViewById(R.id.ll_not_remind).isShown());
        offer.findViewById(R.id.tv_ok).performClick();
        assertTrue(PlayerUtils.isFloatEnabled());
        assertFalse(offer.isShowing());

        DialogHelper.getInstance().showPlayDialog(app);
        Dialog again = ShadowDialog.getLatestDialog();
        // From the second offer on, the row shows. Ticking it and cancelling shows the
        // floating-window tip, and a later call opens no new dialog, so the latest dialog is still
        // this one.
        assertTrue(again.findViewById(R.id.ll_not_remind).isShown());
        again.findViewById(R.id.cb_not_remind).performClick();
        again.findViewById(R.id.tv_cancel).performClick();
        assertEquals(app.getString(R.string.play_open_float_window_tips), ShadowToast.getTextOfLatestToast());
        DialogHelper.getInstance().showPlayDialog(app);
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theLockScreenTipOpensTheLockerAndStaysAwayOnceTheUserSaysSo() throws Exception {
        PlayService player = TestSupport.startPlayer();
        // The tip is shown three times. The first two have no not-remind row, and their commit
        // button opens LockerActivity; the third shows the row, which is ticked before closing.
        for (int shown = 1; shown <= 3; shown++) {
            DialogHelper.getInstance().showLockerDialog(player);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(shown == 3, tip.findViewById(R.id.ll_not_remind).isShown());
            if (shown < 3) {
                tip.findViewById(R.id.commit).performClick();
                assertEquals(LockerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            } else {
                tip.findViewById(R.id.cb_not_remind).performClick();
                tip.findViewById(R.id.dialog_youtube_tips_close).performClick();
            }
            assertFalse(tip.isShowing());
        }
        Dialog last = ShadowDialog.getLatestDialog();
        DialogHelper.getInstance().showLockerDialog(player);
        // Once not-remind is ticked, the lock-screen tip no longer appears, so no new dialog
        // replaces the last one.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    /** The device's media store as the scan reads it: the rows given, whatever the query. */
    public static class MediaRows extends ContentProvider {
        /**
         * Static so the test can set it on the provider instance Robolectric creates; query
         * returns it as is for every URI and selection.
         */
        static Cursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
