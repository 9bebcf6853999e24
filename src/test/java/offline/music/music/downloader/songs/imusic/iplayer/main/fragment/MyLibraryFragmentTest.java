/*
 * Robolectric tests for the library tab of the main screen. openLibrary starts the main activity
 * and selects the tab, and the row helpers find entries in the tab's list by the text they show.
 * The header is reached through its My music row. Tests seed the play list database first, through
 * TestSupport.playList or the online list DAO, and then open the library. They tap rows, header
 * entries and menu icons, then check the opened page, the stored lists, the playing state or the
 * import manager. Pages opened from the header are containers, and inner reads the fragment shown
 * inside them.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.choose;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.enterName;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.find;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.list;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.playList;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.song;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.storedPlayLists;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.ILocalPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.like.fragment.LikedMusicFragment;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.youtube.YoutubeImportManager;

@RunWith(RobolectricTestRunner.class)
public class MyLibraryFragmentTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    /**
     * Both fields are set by openLibrary, and every helper below needs it to have run first.
     */
    private MainActivity main;
    private MyLibraryFragment library;

    private void openLibrary() throws Exception {
        main = Screens.startMain(null);
        // The tab is fetched only after the activity starts, so its rows reflect whatever data the
        // test stored beforehand.
        library = Screens.tab(main, R.id.navigation_library, MyLibraryFragment.class);
    }

    private View libraryRow(String text) throws Exception {
        return row(list(library), text);
    }

    /** The view of the library's header (scrolled into view) that has the id. */
    private View header(int id) throws Exception {
        // The header is the row that shows My music; the id is then looked up inside that row.
        return libraryRow("My music").findViewById(id);
    }

    /** The page the container page on top shows inside itself. */
    private static Fragment inner(CommonTitleFragment page) throws Exception {
        // The container may not have added its child yet when it shows, so this waits until at
        // least one child exists and returns the first.
        await(() -> page.getChildFragmentManager().getFragments().size() > 0);
        return page.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void theLibraryListsThePlayListsInTheirGroupsAndRecentInTheHeader() throws Exception {
        playList("Road trip");
        // Stores one online list of YouTube type named Tides directly through the DAO, so the
        // library has an online list to show beside the local one.
        PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao()
                .insert(new OnlinePlayList(null, "Tides", 1, 1, "", OnlinePlayListType.YOUTUBE, 0L, "PLblueHarborTides", 3));
        openLibrary();
        // These lookups are made without an assert, and they serve as the checks that each list is
        // shown.
        libraryRow("Favorites");
        libraryRow("Road trip");
        libraryRow("Tides");
        // No view in the list shows the text Recently Played; recent play is reached only through
        // the header entry tapped next.
        assertNull(find(list(library), "Recently Played"));
        click(header(R.id.play_list_recentplay));
        LocalPlayListFragment recent = page(main, LocalPlayListFragment.class);
        // The recent page is a LocalPlayListFragment, and it is told apart only by the type inside
        // its FRAGMENT_BUNDLE argument.
        assertEquals(LocalPlayListType.RECENT_PLAY,
                ((ILocalPlayList) recent.getArguments().getParcelable("FRAGMENT_BUNDLE")).getLocalPlayListType());
    }

    @Test
    public void theLocalEntryOpensTheDevicesSongs() throws Exception {
        openLibrary();
        click(header(R.id.play_list_local));
        // The device's songs open inside a CommonTitleFragment container, so the check is on its
        // child.
        assertTrue(inner(page(main, CommonTitleFragment.class)) instanceof LocalMusicFragment);
    }

    @Test
    public void theDownloadsEntryOpensTheDownloadCentreWhenDownloadsAreOn() throws Exception {
        // DOWN_ENABLE is set before the start so that the downloads entry opens the download
        // centre, which is shown as a LikedMusicFragment inside the container.
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        openLibrary();
        click(header(R.id.play_list_dl));
        assertTrue(inner(page(main, CommonTitleFragment.class)) instanceof LikedMusicFragment);
    }

    @Test
    public void theHeaderFoldsAndUnfolds() throws Exception {
        openLibrary();
        View content = header(R.id.play_list_header_content);
        click(header(R.id.play_list_header_controller));
        assertEquals(View.GONE, content.getVisibility());
        // idle runs pending work between the two taps, so the second tap acts on the folded state.
        idle();
        click(header(R.id.play_list_header_controller));
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void aGroupFoldsItsPlayLists() throws Exception {
        playList("Road trip");
        openLibrary();
        libraryRow("Road trip");
        // Tapping the group's own row folds its lists, and a second tap brings them back.
        click(libraryRow("My Playlists"));
        idle();
        assertNull(find(list(library), "Road trip"));
        click(libraryRow("My Playlists"));
        libraryRow("Road trip");
    }

    @Test
    public void aNewPlayListIsStoredAndOpened() throws Exception {
        openLibrary();
        click(libraryRow("New playlist"));
        // A name of only spaces is refused with a toast and nothing is stored, so the dialog is
        // opened again for a real name.
        enterName("  ");
        assertEquals(main.getString(R.string.play_list_name_null), ShadowToast.getTextOfLatestToast());
        click(libraryRow("New playlist"));
        enterName("Road trip");
        LocalPlayListFragment created = page(main, LocalPlayListFragment.class);
        assertEquals("Road trip", title(created));
        // Favorites shows as a row but is not among storedPlayLists, which here holds only the one
        // list the user created.
        assertEquals(Collections.singletonList("Road trip"), storedPlayLists());
    }

    @Test
    public void aPlayListsMenuDeletesItAfterConfirmation() throws Exception {
        playList("Road trip");
        openLibrary();
        click(libraryRow("Road trip").findViewById(R.id.iv_play_list_menu));
        choose(main.getString(R.string.common_delete));
        confirm();
        // Both the database and the list change after the confirmation, so each is waited for. The
        // second check searches the recycler view itself.
        await(() -> storedPlayLists().isEmpty());
        await(() -> find(library.getView().findViewById(R.id.recyclerView), "Road trip") == null);
    }

    @Test
    public void aSavedOnlineListIsDeletedFromItsMenu() throws Exception {
        PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao()
                .insert(new OnlinePlayList(null, "Tides", 1, 1, "", OnlinePlayListType.YOUTUBE, 0L, "PLblueHarborTides", 3));
        openLibrary();
        click(libraryRow("Tides").findViewById(R.id.iv_play_list_menu));
        choose(main.getString(R.string.common_delete));
        confirm();
        // Only the count is checked, since exactly one online list was stored.
        await(() -> PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().count() == 0);
    }

    @Test
    public void theSortButtonManagesTheUsersPlayLists() throws Exception {
        playList("Road trip");
        playList("Rainy days");
        openLibrary();
        // The sort button sits inside the My Playlists group row. The manager page it opens ticks
        // a row when the row is tapped.
        click(libraryRow("My Playlists").findViewById(R.id.playlist_sort_btn));
        PlayListManagerFragment manager = page(main, PlayListManagerFragment.class);
        click(row(list(manager), "Rainy days"));
        click(manager.getView().findViewById(R.id.delete_selected_parent));
        confirm();
        await(() -> storedPlayLists().equals(Collections.singletonList("Road trip")));
    }

    @Test
    public void importingYoutubePlayListsAsksForAccountsFirstAndACancelledChooserImportsNothing() throws Exception {
        openLibrary();
        click(find(row(list(library), "Import YouTube playlists"), "Import YouTube playlists"));
        // The request code is read before the permission is granted, so the answer can be sent
        // back under the same code.
        int request = shadowOf(main).getLastRequestedPermission().requestCode;
        assertEquals(Arrays.asList(Manifest.permission.GET_ACCOUNTS),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Builds the result that a permission request returns: the requested name paired with 0,
        // the value of PERMISSION_GRANTED. It is dispatched under the requestPermissions key so
        // the activity handles it as a permission answer.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                new String[] {Manifest.permission.GET_ACCOUNTS}).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0});
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", request, Activity.RESULT_OK, answer);
        idle();
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled chooser with no data must leave the import manager idle and store no online
        // list.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(YoutubeImportManager.getInstance().isImporting());
        assertEquals(0, PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().count());
    }

    @Test
    public void aListsPlayButtonPlaysItAndThenPausesIt() throws Exception {
        // Turns on the in-app player, so that the list's play button plays the list here.
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        PlayList trip = playList("Road trip", song("vNBEC000003", "Northbound Echo - Highway Lights"),
                song("vLUMD000003", "Lumen Drive - Night Runner"));
        openLibrary();
        click(libraryRow("Road trip").findViewById(R.id.iv_play));
        await(() -> PlayerManager.getInstance().isPlaying());
        // The player's list id must equal the one the stored play list reports.
        assertEquals(trip.getPlayingListId(), PlayerUtils.getPlayingListId());
        // The same button pauses playback when its list is the one playing.
        click(libraryRow("Road trip").findViewById(R.id.iv_play));
        await(() -> !PlayerManager.getInstance().isPlaying());
    }
}
