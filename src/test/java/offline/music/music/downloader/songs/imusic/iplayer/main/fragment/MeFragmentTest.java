/*
 * Robolectric tests for the Me tab of the main screen. Each test starts the main activity through
 * the Screens helpers and taps a row of the tab's list by its text. It then checks where the tap
 * led: the next started activity, the page on top, stored preferences, a shown dialog or the
 * online play list table. Any preferences, accounts or permissions a test needs are set before the
 * main screen starts. Taste picks are read through pick, which waits for the picker's tags and
 * returns the clickable tag.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.find;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.list;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.settings.SettingsFragment;
import offline.music.music.downloader.songs.imusic.iplayer.theme.fragment.ThemeFragment;
import offline.music.music.downloader.songs.imusic.iplayer.timer.SleepTimer;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    /**
     * Set by each test when it starts the main screen; tapMeRow reads it, so it may only be called
     * after that start.
     */
    private MainActivity main;

    /**
     * The tab is looked up again on every call, so the helper still works after the back press in
     * theMeRowsOpenTheirPages has returned from another page.
     */
    private void tapMeRow(String text) throws Exception {
        MeFragment me = Screens.tab(main, R.id.navigation_me, MeFragment.class);
        click(row(list(me), text));
    }

    @Test
    public void theMeRowsOpenTheirPages() throws Exception {
        main = Screens.startMain(null);
        tapMeRow("Settings");
        // Settings opens as a page inside the main activity, so a back press is needed to return
        // to the tab before the next row is tapped.
        page(main, SettingsFragment.class);
        main.onBackPressed();
        tapMeRow("Theme");
        Intent theme = shadowOf(main).getNextStartedActivity();
        // Theme does not open a page here: it starts the banner activity, which is told the
        // fragment class to show through the FRAGMENT_OPEN extra.
        assertEquals(PlayBannerActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(ThemeFragment.class, theme.getSerializableExtra("FRAGMENT_OPEN"));
        tapMeRow("Feedback");
        // Feedback starts a mail intent, and only its data string is checked.
        assertEquals("mailto:feedback@support.example", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSleepTimersCountdownShowsInItsRow() throws Exception {
        main = Screens.startMain(null);
        MeFragment me = Screens.tab(main, R.id.navigation_me, MeFragment.class);
        TextView countdown = row(list(me), "Sleep Timer").findViewById(R.id.tv_extra);
        // Starts a countdown of 65000 ms, which is 65 s and reads 01:05; the second argument is
        // passed as given.
        SleepTimer.getInstance().start(65000, 1);
        // The pattern accepts both 01:05 and 01:04, so the check holds whether or not one tick has
        // passed before the text is read.
        await(() -> countdown.isShown() && countdown.getText().toString().matches("01:0[45]"));
    }

    @Test
    public void aChangedTasteIsSavedAndItsMixOpens() throws Exception {
        main = Screens.startMain(null);
        tapMeRow("Customized Music");
        MusicTasteFragment taste = page(main, MusicTasteFragment.class);
        // No taste is stored at this point, so ticking Rock is a change. Saving therefore shows
        // the saved layout, stores the pick and then opens the mix page.
        click(pick(taste, "Rock"));
        click(taste.getView().findViewById(R.id.customized_btn));
        assertEquals(View.VISIBLE, taste.getView().findViewById(R.id.saved_layout).getVisibility());
        assertTrue(PrefsHelper.getString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "").contains("Rock"));
        OnlinePlayListFragment mix = page(main, OnlinePlayListFragment.class);
        IOnlinePlayList shown = mix.getArguments().getParcelable("FRAGMENT_BUNDLE");
        // The mix page's argument carries the local custom service id as its address.
        assertEquals(IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID, shown.getOnlineAddress());
    }

    @Test
    public void anUnchangedTasteJustCloses() throws Exception {
        // Rock is stored as already chosen before the screen starts.
        PrefsHelper.putString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "[{\"class_id\":2,\"custom_id\":12,\"class_title\":\"Rock\"}]");
        main = Screens.startMain(null);
        tapMeRow("Customized Music");
        MusicTasteFragment taste = page(main, MusicTasteFragment.class);
        // pick is called only to wait for the tags. The tag is not clicked, so the choice stays
        // equal to the stored one and the button just closes the page.
        pick(taste, "Rock");
        click(taste.getView().findViewById(R.id.customized_btn));
        await(() -> !taste.isAdded());
        assertTrue(main.getCurrentFragment() instanceof MainFragment);
    }

    @Test
    public void theFirstRunTastePickerSavesThePicksAndClosesOnceTheFeedShows() throws Exception {
        // startFirstRun leads to the first-run taste picker instead of the usual tab.
        main = Screens.startFirstRun(null);
        CustomizedMusicFragment picker = page(main, CustomizedMusicFragment.class);
        click(pick(picker, "Jazz"));
        click(picker.getView().findViewById(R.id.customized_btn));
        assertTrue(PrefsHelper.getString2("PREFS_KEY_CHECKED_CUSTOMIZED_MUSIC", "").contains("Jazz"));
        await(() -> !picker.isAdded());
        // The flag is read with a default of true, so false proves that it was written.
        assertFalse(PrefsHelper.getBoolean2("CUSTOMIZED_PAGE_FIRST_USE", true));
    }

    @Test
    public void theChosenAccountsYouTubePlayListsAreImportedAndTheFirstOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A com.google account and the GET_ACCOUNTS permission are in place before the start, so
        // the row goes straight to the account chooser without a permission request.
        shadowOf(AccountManager.get(app)).addAccount(new Account("listener@example.com", "com.google"));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        main = Screens.startMain(null);
        tapMeRow("Import YouTube playlists");
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // Answers the chooser as if this account had been picked; the name must match the account
        // added above.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "listener@example.com"));
        // The import dialog may not show at once, so the test waits for it and then for both play
        // list names in its list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View lists = dialog.findViewById(R.id.dialog_youtube_import_recycler);
        await(() -> Screens.texts(lists).containsAll(List.of("My Favourites", "Evening Jazz")));
        Screens.tap(lists, "Select all");
        click(dialog.findViewById(R.id.dialog_youtube_import_ok_txt));
        OnlinePlayListFragment first = page(main, OnlinePlayListFragment.class);
        assertEquals(app.getString(R.string.dialog_youtube_import_success), ShadowToast.getTextOfLatestToast());
        assertEquals("My Favourites", Screens.title(first));
        row(list(first), "Lumen Drive - Neon Tide");
        List<String> imported = new ArrayList<>();
        // Reads every stored online list. The assertion below also fixes their stored order to the
        // order shown in the dialog.
        for (OnlinePlayList list : PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().loadAll()) {
            imported.add(list.getPlayListName());
        }
        assertEquals(List.of("My Favourites", "Evening Jazz"), imported);
    }

    /** The tag of the taste picker that shows the text, once the picker shows the server's tags. */
    private static View pick(Fragment picker, String text) throws Exception {
        // The text view is found first; its parent is the view that takes the click.
        await(() -> find(picker.getView(), text) != null);
        return (View) find(picker.getView(), text).getParent();
    }
}
