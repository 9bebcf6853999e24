/*
 * Robolectric tests that walk from the home feed and the artist index into online list pages, and
 * check what those pages show and play. tapHome and openArtist start the main activity and reach a
 * first page. page then returns the fragment on top, and list and row find its entries by text.
 * Tests that check playback turn on the in-app player first and read the playing list id through
 * playingList once playback has started. The artist page's two tabs are taken from its view pager
 * through tab.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.find;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.list;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.tile;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/** The online lists behind the home feed: all genres, a genre's lists, a section's tiles, artists. */
@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private MainActivity main;

    /** Taps, in the home feed's row that shows rowText, the view that shows the text. */
    private void tapHome(String rowText, String text) throws Exception {
        // Starts the main screen itself, so a test that calls this needs no other start.
        main = Screens.startMain(null);
        HomeFragment home = Screens.tab(main, R.id.navigation_home, HomeFragment.class);
        // Clicks the view inside the row that shows the text, such as the More link of the Genres
        // row, not the row itself.
        click(find(row(list(home), rowText), text));
    }

    /** The playing list's id once the player plays. */
    private static String playingList() throws Exception {
        // Waiting for playback first ensures that the id read is the one set by the play tap.
        await(() -> PlayerManager.getInstance().isPlaying());
        return PlayerUtils.getPlayingListId();
    }

    @Test
    public void aGenreOfAllGenresOpensItsLists() throws Exception {
        tapHome("Genres", "More");
        GenresSecondListFragment genres = page(main, GenresSecondListFragment.class);
        click(row(list(genres), "Jazz"));
        GenresSecondExpandListFragment jazz = page(main, GenresSecondExpandListFragment.class);
        assertEquals("Jazz", title(jazz));
        row(list(jazz), "Piano Trios");
    }

    @Test
    public void aGenresListOpensAndItsButtonPlaysIt() throws Exception {
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        main = Screens.startMain(null);
        HomeFragment home = Screens.tab(main, R.id.navigation_home, HomeFragment.class);
        // tile picks the Rock tile inside the home feed's Genres row.
        click(tile(list(home), "Genres", "Rock"));
        GenresSecondExpandListFragment rock = page(main, GenresSecondExpandListFragment.class);
        click(row(list(rock), "Rock Anthems").findViewById(R.id.play_pause_button));
        // Only the digits of the playing list id are compared, so 102 matches whatever prefix the
        // id carries.
        assertEquals("102", playingList().replaceAll("\\D", ""));
        click(row(list(rock), "Guitar Days"));
        OnlinePlayListFragment guitar = page(main, OnlinePlayListFragment.class);
        row(list(guitar), "Northbound Echo - Stone and Thunder");
    }

    @Test
    public void aSectionsTileOpensItsListsAndTheirButtonPlaysOne() throws Exception {
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        main = Screens.startMain(null);
        HomeFragment home = Screens.tab(main, R.id.navigation_home, HomeFragment.class);
        // The section's title area, not one of its tiles, opens the section's full list.
        click(row(list(home), "Mixed choices").findViewById(R.id.title_layout));
        OnlineSecondListFragment section = page(main, OnlineSecondListFragment.class);
        click(row(list(section), "On the move"));
        OnlineSecondExpandListFragment tiles = page(main, OnlineSecondExpandListFragment.class);
        click(row(list(tiles), "Workout Mix").findViewById(R.id.play_pause_button));
        assertEquals("108", playingList().replaceAll("\\D", ""));
    }

    @Test
    public void theArtistIndexIsSearchedAndOpensAnArtist() throws Exception {
        main = Screens.startMain(null);
        Navigator.openOnlineArtists(main);
        OnlineArtistListFragment artists = page(main, OnlineArtistListFragment.class);
        RecyclerView rows = list(artists);
        row(rows, "Mira Solenne");
        // Search is opened through the activity's menu. Typing lumen then narrows the adapter to
        // the one matching artist.
        shadowOf(main).clickMenuItem(R.id.action_search);
        ((TextView) artists.getView().findViewById(R.id.et_search)).setText("lumen");
        await(() -> rows.getAdapter().getItemCount() == 1);
        row(list(artists), "Lumen Drive");
        // Back closes the search, and the full index, including Mira Solenne, shows again.
        main.onBackPressed();
        row(list(artists), "Mira Solenne");
        click(row(list(artists), "Kasi Rowe"));
        OnlineArtistFragment kasi = page(main, OnlineArtistFragment.class);
        assertEquals("Kasi Rowe", title(kasi));
    }

    /** The page of the artist, reached from the artist index. */
    private OnlineArtistFragment openArtist(String name) throws Exception {
        main = Screens.startMain(null);
        Navigator.openOnlineArtists(main);
        click(row(list(page(main, OnlineArtistListFragment.class)), name));
        return page(main, OnlineArtistFragment.class);
    }

    /**
     * The pager's pages carry the FragmentPagerAdapter tag android:switcher:<pager id>:<position>.
     * The songs tab is position 0, and any other type is taken as position 1. The test waits until
     * the tag is present before casting.
     */
    private static <T extends Fragment> T tab(OnlineArtistFragment artist, Class<T> type) throws Exception {
        await(() -> artist.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":"
                + (type == OnlineArtistSongsFragment.class ? 0 : 1)) != null);
        return type.cast(artist.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":"
                + (type == OnlineArtistSongsFragment.class ? 0 : 1)));
    }

    @Test
    public void anArtistsSongsArePlayedAll() throws Exception {
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        OnlineArtistSongsFragment songs = tab(openArtist("Kasi Rowe"), OnlineArtistSongsFragment.class);
        row(list(songs), "Kasi Rowe - Late Train");
        click(songs.getView().findViewById(R.id.play_all));
        // Unlike the genre checks, the whole playing list id is compared here.
        assertEquals("ARTIST_SONGS4", playingList());
    }

    @Test
    public void anArtistsAlbumIsSavedRemovedAfterConfirmationAndOpened() throws Exception {
        OnlineArtistAlbumFragment albums = tab(openArtist("Kasi Rowe"), OnlineArtistAlbumFragment.class);
        // The album menu toggles saving. The first tap stores the album with no question; the
        // second asks for confirmation before removing it.
        click(row(list(albums), "Slow Rain").findViewById(R.id.iv_menu));
        await(() -> PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().count() == 1);
        click(row(list(albums), "Slow Rain").findViewById(R.id.iv_menu));
        confirm();
        await(() -> PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().count() == 0);
        // The row itself, unlike its menu, opens the album page.
        click(row(list(albums), "Slow Rain"));
        OnlinePlayListFragment album = page(main, OnlinePlayListFragment.class);
        assertEquals("Slow Rain", title(album));
        row(list(album), "Kasi Rowe - Blue Velvet Morning");
    }
}
