/*
 * Exercises the home feed inside MainActivity: the error retry, and which page each tile, card or
 * section title opens. openHome starts the main screen and switches to the home tab, filling the
 * main and home fields that every test reads. The tests chain the Screens helpers to reach a row
 * by its text and then a tile or view inside it. They tap it and check the page that opens by its
 * type, title and rows.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.find;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.list;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.tile;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    /**
     * Both fields are set by openHome, which each test calls first.
     */
    private MainActivity main;
    private HomeFragment home;

    private void openHome() throws Exception {
        main = Screens.startMain(null);
        home = Screens.tab(main, R.id.navigation_home, HomeFragment.class);
    }

    /** Taps the view that shows the text in the feed's row that shows rowText. */
    private void tap(String rowText, String text) throws Exception {
        click(find(row(list(home), rowText), text));
    }

    /** Taps the tile that shows the text in the feed's row that shows rowText. */
    private void tapTile(String rowText, String text) throws Exception {
        click(tile(list(home), rowText, text));
    }

    @Test
    public void aFailedFeedOffersARetryThatShowsTheFeed() throws Exception {
        openHome();
        // Puts the feed into its error state directly, without a failing request.
        home.showError("offline");
        View retry = home.getView().findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        click(retry);
        assertEquals(View.GONE, retry.getVisibility());
        // Finding the list and its Genres row again checks that the retry brought the feed back.
        list(home);
        row(list(home), "Genres");
    }

    @Test
    public void theCustomisedMixTileOpensTheCustomisedList() throws Exception {
        openHome();
        tap("Your Customized Mix", "Your Customized Mix");
        OnlinePlayListFragment list = page(main, OnlinePlayListFragment.class);
        IOnlinePlayList shown = list.getArguments().getParcelable("FRAGMENT_BUNDLE");
        assertEquals(IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID, shown.getOnlineAddress());
    }

    @Test
    public void theGenresTileOfTheFirstRowOpensItsOnlyList() throws Exception {
        openHome();
        // Jazz is a tile in the first row. It holds a single list, so it opens that list directly
        // rather than a grid.
        tap("Your Customized Mix", "Jazz");
        OnlinePlayListFragment list = page(main, OnlinePlayListFragment.class);
        assertEquals("Jazz Evenings", title(list));
        row(list(list), "Kasi Rowe - Slow Rain Waltz");
    }

    @Test
    public void aRecommendationCardOpensItsList() throws Exception {
        openHome();
        tapTile("Top 20", "Fresh This Year");
        OnlinePlayListFragment list = page(main, OnlinePlayListFragment.class);
        assertEquals("Fresh This Year", title(list));
        row(list(list), "Mira Solenne - Luz de Verano");
    }

    @Test
    public void aSectionTitleOpensAllItsTiles() throws Exception {
        openHome();
        // Taps the row's title area, not one of its tiles, which opens the whole section.
        click(row(list(home), "Mixed choices").findViewById(R.id.title_layout));
        OnlineSecondListFragment more = page(main, OnlineSecondListFragment.class);
        assertEquals("Mixed choices", title(more));
        row(list(more), "On the move");
    }

    @Test
    public void aTileOfSeveralListsOpensThemAsAGrid() throws Exception {
        openHome();
        // Moods holds several lists, so it opens the expandable grid page instead of a single
        // list.
        tapTile("Mixed choices", "Moods");
        OnlineSecondExpandListFragment grid = page(main, OnlineSecondExpandListFragment.class);
        assertEquals("Moods", title(grid));
        row(list(grid), "Focus Flow");
    }

    @Test
    public void aGenreOpensItsLists() throws Exception {
        openHome();
        tapTile("Genres", "Rock");
        GenresSecondExpandListFragment rock = page(main, GenresSecondExpandListFragment.class);
        row(list(rock), "Rock Anthems");
    }

    @Test
    public void anArtistTileOpensTheArtistAndItsTogglePlaysTheirSongs() throws Exception {
        // Playback goes through the app's own player, so PlayerManager can report it.
        PrefsHelper.putBoolean2("USE_IN_APP_PLAYER", true);
        openHome();
        // The tile's play toggle plays the artist's songs without leaving home. The playing list
        // id then names the artist songs list.
        click(tile(list(home), "Artists", "Northbound Echo").findViewById(R.id.playlist_play_pause));
        await(() -> PlayerManager.getInstance().isPlaying());
        assertEquals("ARTIST_SONGS2", PlayerUtils.getPlayingListId());
        tapTile("Artists", "Northbound Echo");
        OnlineArtistFragment artist = page(main, OnlineArtistFragment.class);
        assertEquals("Northbound Echo", title(artist));
    }

    @Test
    public void theChartsTileOpensTheChartLists() throws Exception {
        openHome();
        tap("Charts", "Charts");
        OnlineSecondListFragment charts = page(main, OnlineSecondListFragment.class);
        row(list(charts), "Rock chart");
    }

    @Test
    public void scrollingTheFeedDownHidesTheLikeButton() throws Exception {
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        openHome();
        // A 200 pixel downward scroll is expected to hide the like button, which is only shown
        // with DOWN_ENABLE set.
        list(home).scrollBy(0, 200);
        assertTrue(main.getLikeView().isHidden());
    }
}
