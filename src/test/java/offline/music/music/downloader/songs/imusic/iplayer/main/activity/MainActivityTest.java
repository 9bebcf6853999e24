/*
 * Checks how the main screen reacts to launch state and input: a signature failure event, forced
 * and mild update prompts, the rate prompt, the storage permission flow, tab switching, the
 * floating like button, back with the player open, and the pages that launch extras open. Each
 * test sets preferences or intent extras first and starts MainActivity through Screens.startMain.
 * It then reads dialogs, started intents and views through Robolectric shadows. Permission answers
 * are fed back by hand with the same request code, 7, that the activity used.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.activity;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.startMain;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikedMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MeFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MyLibraryFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlinePlayListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.search.SearchStateManager;
import offline.music.music.downloader.songs.imusic.iplayer.search.fragment.SearchFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import com.android.business.security.SignatureFailureEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    /**
     * Names the permission both in the hand-made permission answer and in the rationale setting.
     * The answer needs one result per entry here.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Action of the intent that Activity.requestPermissions starts, which Robolectric records as a
     * started activity, so a request shows up through getNextStartedActivity.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void aSignatureFailureClosesTheMainScreen() throws Exception {
        MainActivity main = startMain(null);
        // Posted sticky, so a subscriber that registers after the post still receives it.
        EventBus.getDefault().postSticky(new SignatureFailureEvent());
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedUpdateOffersTheStoreAndClosesTheAppWhenDismissed() throws Exception {
        // No installed version can reach Integer.MAX_VALUE, so the forced update prompt is due at
        // launch.
        PrefsHelper.putInt2("force_version", Integer.MAX_VALUE);
        String store = "https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName();
        // Registers an activity for the store link's view intent, so the install button's intent
        // has a target to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser());
        MainActivity main = startMain(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.install));
        // The install button is expected to start the store page, close the dialog and, because
        // the update is forced, also finish the main screen.
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    /**
     * Builds the smallest ResolveInfo that names an activity: only the package and class names are
     * filled in.
     */
    private static ResolveInfo browser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        return browser;
    }

    @Test
    public void aMildUpdateLeavesTheAppOpenWhenDismissed() throws Exception {
        // As in the forced case, MAX_VALUE makes the mild prompt due. Dismissing it must leave the
        // activity running.
        PrefsHelper.putInt2("mild_version", Integer.MAX_VALUE);
        MainActivity main = startMain(null);
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void theRatePromptShowsOnceWhileTheMainPageIsShown() throws Exception {
        // All three rating settings are set to true so that the prompt shows at launch.
        for (String key : new String[] {"score_switch", "score_not_show", "SCORE_ENGAGED"}) {
            PrefsHelper.putBoolean2(key, true);
        }
        MainActivity main = startMain(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.score_stars));
        prompt.dismiss();
        // Asking again after a dismissal must show nothing new: the latest dialog is still the
        // same prompt object.
        main.showScoreIfNeeded();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void storageIsAskedOnALaterLaunchAndItsGrantStartsTheMusicScan() throws Exception {
        MainActivity main = startMain(null);
        // Launch alone triggers the storage request, with request code 7.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(7, shadowOf(main).getLastRequestedPermission().requestCode);
        // Grants both storage permissions in the shadow application before answering, so that
        // later permission checks pass too. The answer itself carries only one result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(main, PackageManager.PERMISSION_GRANTED);
        // is_frist, used as spelled, is read with a default of true, so false shows the scan ran
        // after the grant.
        assertFalse("the device's songs were scanned", PrefsHelper.getBoolean2("is_frist", true));
    }

    /** The system's answer to the app's storage request. */
    private static void answer(MainActivity main, int result) {
        // The extras follow the platform's layout for permission results: parallel name and result
        // arrays, here with one entry each.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        // The request-permissions who string and code 7 route this through Activity's result
        // dispatch into its permission callback, as if the system dialog had returned.
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", 7, Activity.RESULT_OK, answer);
    }

    @Test
    public void aDeniedStorageRequestExplainsAndAsksAgain() throws Exception {
        MainActivity main = startMain(null);
        // With a rationale due, a denial is expected to show the explanation dialog rather than
        // stop asking.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        answer(main, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Drains the intents recorded so far, the first request among them, so the next read is
        // the one started by the dialog's button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the first request's page
        }
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(7, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theBottomNavigationSwitchesTabsAndSearchOnlyOnItsTab() throws Exception {
        MainActivity main = startMain(null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Pager positions are search 1, library 2 and me 3. The search state is on only while the
        // search tab is shown.
        tab(main, R.id.navigation_search, SearchFragment.class);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(SearchStateManager.getInstance().isEnabled());
        tab(main, R.id.navigation_me, MeFragment.class);
        assertEquals(3, pager.getCurrentItem());
        assertFalse(SearchStateManager.getInstance().isEnabled());
        tab(main, R.id.navigation_library, MyLibraryFragment.class);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theFloatingLikeButtonOpensTheDownloadCentreFromTheHomeTab() throws Exception {
        // The like button is only checked for visibility with DOWN_ENABLE set.
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        MainActivity main = startMain(null);
        assertEquals(View.VISIBLE, main.getLikeView().getVisibility());
        click(main.findViewById(R.id.like_float_btn));
        CommonTitleFragment centre = page(main, CommonTitleFragment.class);
        // The centre's child fragment is added after the page opens, so the test waits for it
        // before checking its type.
        await(() -> centre.getChildFragmentManager().getFragments().size() > 0);
        assertTrue(centre.getChildFragmentManager().getFragments().get(0) instanceof LikedMusicFragment);
    }

    @Test
    public void backCollapsesTheOpenPlayerBeforeLeaving() throws Exception {
        // This action opens the player sheet at launch, and the test waits until it is expanded.
        // Back must then collapse it and keep the activity open.
        MainActivity main = startMain(new Intent("hello.free.music.offline.trending.music.ACTION_OPEN_PLAY_ACTION"));
        BottomSheetBehavior sheet = BottomSheetBehavior.from(main.findViewById(R.id.banner));
        await(() -> main.isSheetExpanded());
        main.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aNotificationOpensItsOnlineListOnceTheFeedHasLoaded() throws Exception {
        // KEY_MAIN_PAGE picks the page to open: MAIN_HOT_SONGS opens the feed's list named Top 20.
        MainActivity main = startMain(new Intent().putExtra("KEY_MAIN_PAGE", "MAIN_HOT_SONGS"));
        OnlinePlayListFragment list = page(main, OnlinePlayListFragment.class);
        assertEquals("Top 20", ((IOnlinePlayList) list.getArguments().getParcelable("FRAGMENT_BUNDLE")).getDisPlayName());
    }

    @Test
    public void theCustomMixNotificationOpensTheCustomisedList() throws Exception {
        // MANI_CUSTOM is used as spelled. It opens the customised list, whose address is the local
        // custom id.
        MainActivity main = startMain(new Intent().putExtra("KEY_MAIN_PAGE", "MANI_CUSTOM"));
        OnlinePlayListFragment list = page(main, OnlinePlayListFragment.class);
        IOnlinePlayList shown = list.getArguments().getParcelable("FRAGMENT_BUNDLE");
        assertEquals(IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID, shown.getOnlineAddress());
    }

    @Test
    public void theOfflineNotificationOpensTheLibraryTab() throws Exception {
        MainActivity main = startMain(new Intent().putExtra("KEY_MAIN_PAGE", "MAIN_LIBRARY_OFFLINE"));
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The library tab is pager index 2, as in the tab test.
        await(() -> pager.getCurrentItem() == 2);
    }
}
