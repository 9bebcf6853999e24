/*
 * Robolectric tests for a user's local play list page and the pages reached from it. openRoadTrip
 * stores a list of two songs. open starts the main activity and navigates straight to a list's
 * page, and trip keeps the list so that tests can compare ids. Tests use the page's rows, the song
 * and list menus, and the edit, manager and selection pages. They then check the stored lists and
 * songs, the favourites, toasts, the player's list id or the saved cover.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.choose;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.enterName;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.list;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.playList;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.song;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.storedPlayLists;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.storedSongs;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import offline.music.music.downloader.songs.imusic.iplayer.MediaImages;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.play.WebActivity;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/** A user's play list: its page, its menus, and the pages that edit it. */
@RunWith(RobolectricTestRunner.class)
public class PlayListScreensTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    /**
     * Song titles as shown in rows; openRoadTrip stores each one with its path.
     */
    private static final String HIGHWAY = "Northbound Echo - Highway Lights";
    private static final String RUNNER = "Lumen Drive - Night Runner";
    private MainActivity main;
    /**
     * Set only by openRoadTrip; tests that call open directly leave it unset.
     */
    private PlayList trip;

    /** The main screen with the user's list "Road trip" of two songs, and that list's page open. */
    private LocalPlayListFragment openRoadTrip() throws Exception {
        // These paths are reused later, for example by the containsMusic check.
        trip = playList("Road trip", song("vNBEC000003", HIGHWAY), song("vLUMD000003", RUNNER));
        return open(trip);
    }

    private LocalPlayListFragment open(PlayList list) throws Exception {
        main = Screens.startMain(null);
        // Navigates directly to the list's page instead of tapping through the library.
        Navigator.openPlayList(main, list);
        return page(main, LocalPlayListFragment.class);
    }

    @Test
    public void aSongOfTheListPlaysFromThere() throws Exception {
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        LocalPlayListFragment page = openRoadTrip();
        assertEquals("Road trip", title(page));
        click(row(list(page), RUNNER));
        await(() -> PlayerManager.getInstance().isPlaying());
        // Playing a song from a row makes the list itself the playing list.
        assertEquals(trip.getPlayingListId(), PlayerUtils.getPlayingListId());
    }

    @Test
    public void withTheOutsidePlayerASongOpensItsWebPage() throws Exception {
        // USE_IN_APP_PLAYER is not set here, so tapping a song starts WebActivity instead of
        // playing.
        LocalPlayListFragment page = openRoadTrip();
        click(row(list(page), RUNNER));
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSongsHeartAddsItToTheFavourites() throws Exception {
        LocalPlayListFragment page = openRoadTrip();
        click(row(list(page), HIGHWAY).findViewById(R.id.iv_favorite));
        // storedSongs(null) reads the favourites, not a named list.
        await(() -> storedSongs(null).equals(Collections.singletonList(HIGHWAY)));
    }

    @Test
    public void aSongsMenuRemovesItFromTheListAndAFavouriteStaysOne() throws Exception {
        LocalPlayListFragment page = openRoadTrip();
        click(row(list(page), HIGHWAY).findViewById(R.id.iv_favorite));
        // Waits for the favourite toast, so the removal below starts only after the favourite is
        // stored.
        await(() -> main.getString(R.string.common_favorite_added).equals(ShadowToast.getTextOfLatestToast()));
        click(row(list(page), HIGHWAY).findViewById(R.id.iv_menu));
        choose(main.getString(R.string.common_remove));
        // Removing the song from the list leaves both its favourite entry and its music record in
        // place, as the next checks show.
        await(() -> storedSongs("Road trip").equals(Collections.singletonList(RUNNER)));
        await(() -> main.getString(R.string.common_removed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList(HIGHWAY), storedSongs(null));
        Music highway = new Music();
        highway.setPath("vNBEC000003");
        // containsMusic is queried with a new Music that carries only the path.
        assertTrue(PlaylistDaoProxy.getInstance().containsMusic(highway));
    }

    @Test
    public void theListsMenuDeletesItAndClosesItsPage() throws Exception {
        LocalPlayListFragment page = openRoadTrip();
        // The list menu opens from this view. Deleting the list also closes its page.
        click(page.getView().findViewById(R.id.iv_favorite_playlist));
        choose(main.getString(R.string.common_delete));
        confirm();
        await(() -> storedPlayLists().isEmpty());
        await(() -> !page.isAdded());
    }

    @Test
    public void aListIsRenamedButNotToAnotherListsName() throws Exception {
        playList("Rainy days");
        LocalPlayListFragment page = openRoadTrip();
        click(page.getView().findViewById(R.id.iv_favorite_playlist));
        choose(main.getString(R.string.play_list_edit_info));
        PlayListEditFragment edit = page(main, PlayListEditFragment.class);
        TextView name = edit.getView().findViewById(R.id.name_edit);
        name.setText("Rainy days");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A name already held by another list is refused with a toast that names it. The fresh
        // name tried next is saved, and both lists must stay stored.
        assertEquals(main.getString(R.string.play_list_already_existed, "Rainy days"), ShadowToast.getTextOfLatestToast());
        name.setText("Long drive");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> storedPlayLists().containsAll(Arrays.asList("Rainy days", "Long drive")));
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheCover() throws Exception {
        // Installs a 64 by 48 image and returns the uri used as the picked picture.
        Uri gallery = MediaImages.install(64, 48);
        LocalPlayListFragment page = openRoadTrip();
        click(page.getView().findViewById(R.id.iv_favorite_playlist));
        choose(main.getString(R.string.play_list_edit_info));
        PlayListEditFragment edit = page(main, PlayListEditFragment.class);
        click(edit.getView().findViewById(R.id.edit_pic));
        // The edit page starts an ACTION_PICK activity for result. Answering with the image uri
        // opens the crop page, which holds that uri as its DATA argument.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(gallery));
        CropImageFragment crop = page(main, CropImageFragment.class);
        assertEquals(gallery, crop.getArguments().getParcelable("DATA"));
        click(crop.getView().findViewById(R.id.set_wallpaper));
        assertTrue(page(main, PlayListEditFragment.class).isVisible());
        await(() -> {
            // Clearing the session drops greenDAO's cached entities, so each poll loads the row
            // afresh instead of getting the same cached object.
            PlaylistDaoProxy.getInstance().getDaoSession().clear();
            String cover = PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().load(trip.getPlayListId()).getCoverPath();
            // The cover must be a non-empty file whose path starts with HelloFreeMusic/scv under
            // external storage.
            return cover != null && cover.startsWith(Environment.getExternalStorageDirectory() + "/HelloFreeMusic/scv")
                    && new File(cover).length() > 0;
        });
    }

    @Test
    public void batchManagingDeletesTheTickedSongsFromTheList() throws Exception {
        LocalPlayListFragment page = openRoadTrip();
        click(page.getView().findViewById(R.id.iv_favorite_playlist));
        // This menu item opens the batch manager page.
        choose(main.getString(R.string.common_bath_mange));
        PlayMusicManagerFragment manager = page(main, PlayMusicManagerFragment.class);
        // Tapping a row ticks it, so only Night Runner is deleted and Highway Lights stays.
        click(row(list(manager), RUNNER));
        click(manager.getView().findViewById(R.id.delete_selected_parent));
        confirm();
        await(() -> storedSongs("Road trip").equals(Collections.singletonList(HIGHWAY)));
    }

    @Test
    public void batchManagingAddsTheTickedSongsToAnotherList() throws Exception {
        playList("Rainy days");
        LocalPlayListFragment page = openRoadTrip();
        click(page.getView().findViewById(R.id.iv_favorite_playlist));
        choose(main.getString(R.string.common_bath_mange));
        PlayMusicManagerFragment manager = page(main, PlayMusicManagerFragment.class);
        // Select all ticks both songs. Adding them to Rainy days must store two songs there and
        // close the manager.
        click(manager.getView().findViewById(R.id.select_all));
        click(manager.getView().findViewById(R.id.add_playlist_parent));
        PlayListSelectFragment select = page(main, PlayListSelectFragment.class);
        click(row(list(select), "Rainy days"));
        await(() -> storedSongs("Rainy days").size() == 2);
        await(() -> !manager.isAdded());
    }

    @Test
    public void anEmptyListTakesSongsTickedInAnotherList() throws Exception {
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        playList("Road trip", song("vNBEC000003", HIGHWAY), song("vLUMD000003", RUNNER));
        LocalPlayListFragment page = open(playList("Rainy days"));
        TextView add = page.getView().findViewById(R.id.tv_play);
        // An empty list shows the add label on its play control, and the same control then opens
        // the choice of a source list.
        await(() -> main.getString(R.string.common_add).contentEquals(add.getText()));
        click(page.getView().findViewById(R.id.play));
        SelectPlayListFragment sources = page(main, SelectPlayListFragment.class);
        click(row(list(sources), "Road trip"));
        AddSelectedMusicFragment songs = page(main, AddSelectedMusicFragment.class);
        click(row(list(songs), HIGHWAY));
        // On this page the delete_selected_parent view confirms adding the ticked songs.
        click(songs.getView().findViewById(R.id.delete_selected_parent));
        await(() -> storedSongs("Rainy days").equals(Collections.singletonList(HIGHWAY)));
    }

    @Test
    public void aSongIsAddedOnceToANewListFromItsMenu() throws Exception {
        LocalPlayListFragment page = openRoadTrip();
        click(row(list(page), RUNNER).findViewById(R.id.iv_menu));
        choose(main.getString(R.string.play_list_add_to_play_list));
        PlayListSelectFragment select = page(main, PlayListSelectFragment.class);
        // The row titled dialog_add_playlist_title creates a new list; its name is entered in the
        // dialog that enterName fills.
        click(row(list(select), main.getString(R.string.dialog_add_playlist_title)));
        enterName("Night drive");
        await(() -> storedSongs("Night drive").equals(Collections.singletonList(RUNNER)));
        click(row(list(page), RUNNER).findViewById(R.id.iv_menu));
        choose(main.getString(R.string.play_list_add_to_play_list));
        click(row(list(page(main, PlayListSelectFragment.class)), "Night drive"));
        // Adding the same song again leaves it listed once in Night drive; this is checked right
        // after the click, with no wait.
        assertEquals(Collections.singletonList(RUNNER), storedSongs("Night drive"));
    }
}
