/*
 * Exercises SearchFragment end to end under Robolectric against the server TestSupport starts.
 * Submitting a keyword fills the track and play-list result fragments, while an empty box shows
 * the record fragment with hot words and past searches. Helpers find each child fragment by class
 * and take its RecyclerView; rows are matched by their text, and await covers results that arrive
 * later. Beyond search, the tests cover history removal, the YouTube search route, the no-network
 * retry, playback, download, favourites and the track menu.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.texts;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.PlayListSelectFragment;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class SearchFragmentTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private SearchFragment search;
    private FragmentActivity activity;
    /**
     * The player from TestSupport.startPlayer, checked when a tapped track should play.
     */
    private PlayService player;

    @Before
    public void openSearch() throws Exception {
        TestSupport.startServer();
        // Stored before the fragment opens, so the hot-word rows are built from this
        // comma-separated string.
        PrefsHelper.putString2("HOT_WORD_DATA", "Field Notes, ,Lofi");
        player = TestSupport.startPlayer();
        search = Screens.open(SearchFragment.class, null);
        activity = search.getActivity();
    }

    @Test
    public void aSearchListsTracksAndPlaylistsAndIsRemembered() throws Exception {
        type("loops");
        await(() -> texts(songs()).contains("Midnight Loops - Coffee at Three") && texts(playlists()).contains("Lofi Loops for Study"));
        // The track list is a header row followed by three texts per track (title, artist and a
        // figure), in the order shown.
        assertEquals(List.of("Results from SoundCloud", "Midnight Loops - Rainy Window Beat", "midnight.loops", "120.3k",
                "Midnight Loops - Tape Hiss Dreams", "midnight.loops", "90.4k", "Midnight Loops - Coffee at Three", "midnight.loops",
                "64.8k"), texts(songs()));
        List<String> lists = texts(playlists());
        // Only the relative order of the two lists is checked; the whole list is printed as the
        // failure message.
        assertTrue(lists.toString(), lists.indexOf("Lofi Loops for Study") < lists.indexOf("Field Recordings and Calm Loops"));
        // While results show, the history panel is hidden.
        assertTrue(view(R.id.search_result_content).isShown());
        assertFalse(view(R.id.search_history_content).isShown());

        // Clearing the box switches back to history, where the keyword just searched has been
        // recorded.
        clearBox();
        assertTrue(view(R.id.search_history_content).isShown());
        assertTrue(texts(history()).contains("loops"));
    }

    @Test
    public void aHistoryEntrySearchesAgainAndIsRemovedByItsCloseButtonOrTheClearButton() throws Exception {
        type("harbor");
        type("field");
        clearBox();
        // Tapping a history row puts its text back in the box and searches again.
        click(row(history(), "harbor"));
        assertEquals("harbor", ((EditText) view(R.id.search_edit)).getText().toString());
        await(() -> texts(songs()).contains("Harbor Sessions - Salt Air"));

        clearBox();
        // The row's close button removes only that entry, and the stored record is rewritten as a
        // JSON array of what is left.
        click(row(history(), "field").findViewById(R.id.search_record_item_close));
        assertFalse(texts(history()).contains("field"));
        assertTrue(texts(history()).contains("harbor"));
        assertEquals("[\"harbor\"]", PrefsHelper.getString2("PREFS_KEY_SEARCH_RECORD", ""));

        // The clear-all button sits on the Recent searches header row and only acts once the
        // dialog is confirmed.
        row(history(), "Recent searches").findViewById(R.id.iv_clear).performClick();
        confirm();
        assertFalse(texts(history()).contains("harbor"));
        assertEquals("", PrefsHelper.getString2("PREFS_KEY_SEARCH_RECORD", null));
    }

    @Test
    public void aHotWordIsSearchedWhenTapped() throws Exception {
        // Headers and hot words share the record list, so all of them are found among its texts.
        assertTrue(texts(history()).containsAll(List.of("Hot searches", "Field Notes", "Lofi", "Recent searches")));
        Screens.tap(history(), "Field Notes");
        assertEquals("Field Notes", ((EditText) view(R.id.search_edit)).getText().toString());
        await(() -> texts(songs()).contains("Field Notes - Distant Train"));
        // A searched hot word is added to history just like a typed one.
        assertTrue(texts(history()).contains("Field Notes"));
    }

    @Test
    public void theYouTubeRowSearchesYouTubeForTheTypedText() throws Exception {
        ((EditText) view(R.id.search_edit)).setText("neon");
        // setText alone, without a search action, is enough to show the YouTube row for the typed
        // text.
        assertTrue(view(R.id.search_from_youtube_layout).isShown());
        click(view(R.id.search_from_youtube_layout));
        // The YouTube search fragment opens with the typed text carried over; the result fragments
        // are then found by class from the activity.
        YoutubeSearchFragment youTube = Screens.find(activity, YoutubeSearchFragment.class);
        assertEquals("neon", ((EditText) youTube.getView().findViewById(R.id.search_edit)).getText().toString());
        SearchMusicResultFragment videos = Screens.find(activity, SearchMusicResultFragment.class);
        SearchPlayListResultFragment lists = Screens.find(activity, SearchPlayListResultFragment.class);
        await(() -> texts(videos.getView()).contains("Lumen Drive - Neon Tide") && texts(lists.getView()).contains("Neon Tide"));

        // Without the in-app player a video that is not downloaded opens its watch page.
        Screens.tap(videos.getView(), "Lumen Drive - Neon Tide");
        // The tap starts a view intent for the video's mobile watch page, read back from the
        // shadow activity.
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://m.youtube.com/watch?v=vLUMD000001", watch.getDataString());
    }

    @Test
    public void withoutANetworkTheErrorShowsAndRetryingSearchesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the search shows the retry image and only the SoundCloud header
        // row.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type("harbor");
        View retry = Screens.find(activity, SearchMusicResultFragment.class).getView().findViewById(R.id.no_network_img);
        assertTrue(retry.isShown());
        assertEquals(List.of("Results from SoundCloud"), texts(songs()));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Retry searches again once the network is back, and the image hides when results arrive.
        retry.performClick();
        await(() -> texts(songs()).contains("Harbor Sessions - Morning Tide"));
        assertFalse(retry.isShown());
    }

    @Test
    public void aTappedTrackPlays() throws Exception {
        type("coffee");
        await(() -> texts(songs()).contains("Midnight Loops - Coffee at Three"));
        Music song = (Music) Screens.find(activity, SearchMusicResultFragment.class).adapter.getData().get(0);
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source. So the
        // stream path is given a 156000 ms duration and no preparation delay before the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(156000, 0));
        Screens.tap(songs(), "Midnight Loops - Coffee at Three");
        await(() -> player.isPlaying());
        assertEquals("Midnight Loops - Coffee at Three", player.getCurrentMusic().getTitle());
    }

    @Test
    public void theLikeButtonDownloadsTheTrack() throws Exception {
        // Downloads are switched on and allowed off Wi-Fi, and storage write permission is
        // granted, before the like button is pressed.
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        type("distant train");
        await(() -> texts(songs()).contains("Field Notes - Distant Train"));
        Music song = (Music) Screens.find(activity, SearchMusicResultFragment.class).adapter.getData().get(0);
        View like = row(songs(), "Field Notes - Distant Train").findViewById(R.id.search_result_item_like);
        assertTrue(like.isShown());
        like.performClick();
        // The engine is polled for the song's key; then the file at its download path must be
        // non-empty.
        await(() -> LikeDownloadEngine.getInstance().containsKey(song.getPrimarykey()));
        assertTrue(new File(song.getDownloadPath()).length() > 0);
        // The row's like icon turns selected once the download is known.
        await(() -> row(songs(), "Field Notes - Distant Train").findViewById(R.id.search_result_item_like).isSelected());
    }

    @Test
    public void theHeartAddsTheTrackToFavouritesAndTakesItOut() throws Exception {
        type("salt air");
        await(() -> texts(songs()).contains("Harbor Sessions - Salt Air"));
        Music song = (Music) Screens.find(activity, SearchMusicResultFragment.class).adapter.getData().get(0);
        click(row(songs(), "Harbor Sessions - Salt Air").findViewById(R.id.search_result_item_favorite));
        // Checked straight after the click, with no await, unlike the play-list heart below.
        assertTrue(PlaylistDaoProxy.getInstance().containsMusic(song));
        assertTrue(row(songs(), "Harbor Sessions - Salt Air").findViewById(R.id.search_result_item_favorite).isSelected());
        click(row(songs(), "Harbor Sessions - Salt Air").findViewById(R.id.search_result_item_favorite));
        assertFalse(PlaylistDaoProxy.getInstance().containsMusic(song));
    }

    @Test
    public void thePlaylistHeartSavesItAndAsksBeforeTakingItOut() throws Exception {
        type("lofi");
        await(() -> texts(playlists()).contains("Lofi Loops for Study"));
        IOnlinePlayList list = (IOnlinePlayList) Screens.find(activity, SearchPlayListResultFragment.class).adapter.getData().get(0);
        // Saving is polled for, since the heart only turns selected later.
        row(playlists(), "Lofi Loops for Study").findViewById(R.id.search_playlist_result_item_favorite).performClick();
        await(() -> row(playlists(), "Lofi Loops for Study").findViewById(R.id.search_playlist_result_item_favorite).isSelected());
        assertTrue(PlaylistDaoProxy.getInstance().containsOnlinePlayList(list));

        row(playlists(), "Lofi Loops for Study").findViewById(R.id.search_playlist_result_item_favorite).performClick();
        // The second press only asks; the list stays saved until the dialog is confirmed.
        assertTrue(PlaylistDaoProxy.getInstance().containsOnlinePlayList(list));
        confirm();
        await(() -> !row(playlists(), "Lofi Loops for Study").findViewById(R.id.search_playlist_result_item_favorite).isSelected());
        assertFalse(PlaylistDaoProxy.getInstance().containsOnlinePlayList(list));
    }

    @Test
    public void theMenuOffersAddingTheTrackToAPlaylist() throws Exception {
        type("salt air");
        await(() -> texts(songs()).contains("Harbor Sessions - Salt Air"));
        row(songs(), "Harbor Sessions - Salt Air").findViewById(R.id.search_result_item_more).performClick();
        // Picks the menu entry by the text of its string resource.
        Screens.choose(activity.getString(R.string.play_list_add_to_play_list));
        assertTrue(Screens.find(activity, PlayListSelectFragment.class).isVisible());
    }

    /**
     * Submits the keyword through the IME search action, then idles so queued work runs before the
     * caller looks at the results.
     */
    private void type(String keyword) {
        EditText box = (EditText) view(R.id.search_edit);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
    }

    private void clearBox() {
        click(view(R.id.search_clear_img));
    }

    /**
     * Looks only within the search fragment's own view.
     */
    private View view(int id) {
        return search.getView().findViewById(id);
    }

    private RecyclerView history() throws Exception {
        return Screens.find(activity, SearchRecordFragment.class).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Track and play-list results share one RecyclerView id, so the fragment class is what tells
     * them apart.
     */
    private RecyclerView songs() throws Exception {
        return Screens.find(activity, SearchMusicResultFragment.class).getView().findViewById(R.id.search_music_result_recycler);
    }

    private RecyclerView playlists() throws Exception {
        return Screens.find(activity, SearchPlayListResultFragment.class).getView().findViewById(R.id.search_music_result_recycler);
    }
}
