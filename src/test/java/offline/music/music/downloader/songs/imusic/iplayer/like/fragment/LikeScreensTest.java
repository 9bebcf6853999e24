/*
 * Drives the liked-music screens with Robolectric against the test server and a running
 * PlayService. The tests cover the waiting-download queue, download all, deleting from a row menu
 * or from the batch manager, the YouTube import offer, liking songs picked from a playlist, and
 * liking a YouTube search result in a chosen quality. The WIFI_DOWNLOAD_ONLY and DOWN_ENABLE
 * preferences decide whether the LikeDownloadEngine singleton holds downloads back, and the
 * waiting and downloaded helpers seed songs through MusicDownloadRepository before a screen opens.
 * Engine and repository work finishes asynchronously and is polled with await, while the Screens
 * helpers act on the visible views.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.texts;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.LikeDownloadEngine;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.MusicDownloadRepository;
import offline.music.music.downloader.songs.imusic.iplayer.like.engine.StreamQualityDialog;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeRepository;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.OnlinePlayListFragment;
import offline.music.music.downloader.songs.imusic.iplayer.search.fragment.SearchMusicResultFragment;
import offline.music.music.downloader.songs.imusic.iplayer.search.fragment.YoutubeSearchFragment;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.SoundCloudMusicSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl.SoundCloudPlaylistSearcher;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class LikeScreensTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same engine instance the screens use, so tests can check its downloads and work state
     * directly.
     */
    private final LikeDownloadEngine engine = LikeDownloadEngine.getInstance();
    /**
     * Kept so that the download-all test can check what the service plays.
     */
    private PlayService player;

    @Before
    public void setUp() throws Exception {
        // Runs before every test: searches and streams need the server, and the play-all check
        // needs a started player.
        TestSupport.startServer();
        player = TestSupport.startPlayer();
    }

    @Test
    public void waitingDownloadsStartOverMobileDataOnceTheUserAllowsIt() throws Exception {
        // The query yields three songs, all left waiting, which is why the queue text is formatted
        // with 3 and the liked list still shows its empty layout.
        List<Music> songs = waiting("harbor sessions");
        FragmentActivity activity = Screens.start(() -> Navigator.openLikedMusic(app, null, false));
        View queue = activity.findViewById(R.id.download_queue);
        assertTrue(queue.isShown());
        assertEquals(app.getString(R.string.download_pause_music_queue_count, 3), text(activity, R.id.queue_count_text));
        assertTrue(activity.findViewById(R.id.empty_layout).isShown());

        // Opening the queue shows LikingMusicFragment, listing the waiting songs and a count of 3.
        click(queue);
        View list = Screens.find(activity, LikingMusicFragment.class).getView();
        assertTrue(texts(list).containsAll(List.of("Harbor Sessions - Morning Tide", "Harbor Sessions - Salt Air")));
        assertEquals(app.getString(R.string.play_list_local_songs_count, 3), text(activity, R.id.tv_count));
        // Tapping one waiting row and confirming starts just that song despite Wi-Fi-only; once
        // the engine holds it, the count falls from 3 to 2, the row leaves the list and its file
        // exists.
        Screens.tap(list.findViewById(R.id.recyclerView), "Harbor Sessions - Salt Air");
        confirm();
        Music saltAir = songs.stream().filter(song -> song.getTitle().endsWith("Salt Air")).findFirst().get();
        await(() -> engine.containsKey(saltAir.getPrimarykey()));
        await(() -> app.getString(R.string.play_list_local_songs_count, 2).equals(text(activity, R.id.tv_count)));
        assertFalse(texts(list).contains("Harbor Sessions - Salt Air"));
        assertTrue(new File(saltAir.getDownloadPath()).exists());
    }

    @Test
    public void downloadAllFetchesTheWaitingSongsWhichThenPlayFromTheLikedList() throws Exception {
        List<Music> songs = waiting("midnight loops");
        // Wi-Fi-only is switched off before the screen opens, so download all starts straight away
        // with a toast and no question.
        PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
        FragmentActivity activity = Screens.start(() -> Navigator.openLikedMusic(app, null, true));
        activity.findViewById(R.id.iv_download).performClick();
        assertEquals(app.getString(R.string.download_start_all_tips), ShadowToast.getTextOfLatestToast());
        // No work and an empty download map together mean that all three downloads have finished.
        await(() -> !engine.hasWork() && engine.getDownloads().isEmpty());

        // Reopening in the same activity shows LikedMusicFragment, which now lists the three
        // finished songs with a play-all count of 3 and hides the queue since nothing waits.
        Navigator.openLikedMusic(activity, null, false);
        View liked = Screens.find(activity, LikedMusicFragment.class).getView();
        await(() -> texts(liked.findViewById(R.id.recyclerView)).containsAll(List.of("Midnight Loops - Tape Hiss Dreams",
                "Midnight Loops - Rainy Window Beat", "Midnight Loops - Coffee at Three")));
        assertEquals(app.getString(R.string.play_list_play_all, 3), ((TextView) liked.findViewById(R.id.tv_play_all)).getText().toString());
        assertFalse(liked.findViewById(R.id.download_queue).isShown());
        // Robolectric's ShadowMediaPlayer only prepares sources it knows, so each downloaded file
        // path is registered with a 150000 ms duration and no preparation delay before play all.
        for (Music song : songs) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getDownloadPath()), new ShadowMediaPlayer.MediaInfo(150000, 0));
        }
        liked.findViewById(R.id.iv_play_all).performClick();
        await(() -> player.isPlaying());
        // The song playing is a downloaded one, so play all uses the local files.
        assertTrue(player.getCurrentMusic().isDownloaded());
    }

    @Test
    public void aDownloadedSongIsDeletedFromItsMenu() throws Exception {
        List<Music> songs = downloaded("field notes");
        // The write permission is granted before the screen opens, so the delete can remove the
        // file as well as the record.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity activity = Screens.start(() -> Navigator.openLikedMusic(app, null, false));
        View list = Screens.find(activity, LikedMusicFragment.class).getView().findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("Field Notes - Distant Train"));
        // The row menu offers delete and asks for confirmation; afterwards the row and its file
        // are gone.
        click(row(list, "Field Notes - Distant Train").findViewById(R.id.iv_menu));
        Screens.choose(app.getString(R.string.common_delete));
        confirm();
        await(() -> !texts(list).contains("Field Notes - Distant Train"));
        Music train = songs.stream().filter(song -> song.getTitle().endsWith("Distant Train")).findFirst().get();
        assertFalse(new File(train.getDownloadPath()).exists());
        // The query gives two songs, so one remains, and the play-all label follows with a count
        // of 1.
        assertEquals(1, first(new LikeRepository().loadLikedList(true)).size());
        assertEquals(app.getString(R.string.play_list_play_all, 1), text(activity, R.id.tv_play_all));
    }

    @Test
    public void theYouTubeImportOfferStaysClosedOnceClosed() throws Exception {
        FragmentActivity activity = Screens.start(() -> Navigator.openLikedMusic(app, null, false));
        View offer = Screens.find(activity, LikedMusicFragment.class).getView().findViewById(R.id.youtube_import_layout);
        // The offer shows on first open; after closing it, a new activity still hides it, so the
        // closed state outlives the activity.
        assertTrue(offer.isShown());
        offer.findViewById(R.id.iv_close).performClick();
        assertFalse(offer.isShown());
        Screens.closeAll();
        activity = Screens.start(() -> Navigator.openLikedMusic(app, null, false));
        assertFalse(Screens.find(activity, LikedMusicFragment.class).getView().findViewById(R.id.youtube_import_layout).isShown());
    }

    @Test
    public void theManagerDeletesTheSelectedSongs() throws Exception {
        List<Music> songs = downloaded("field notes");
        FragmentActivity activity = Screens.start(() -> Navigator.openLikedMusic(app, null, false));
        View liked = Screens.find(activity, LikedMusicFragment.class).getView();
        await(() -> texts(liked.findViewById(R.id.recyclerView)).contains("Field Notes - Distant Train"));
        // The manager lists the same songs; select all picks both, which the toolbar title shows
        // as 2.
        click(liked.findViewById(R.id.iv_manager));
        LikeManagerFragment manager = Screens.find(activity, LikeManagerFragment.class);
        await(() -> texts(manager.getView().findViewById(R.id.recyclerView)).contains("Field Notes - Distant Train"));
        manager.getView().findViewById(R.id.select_all).performClick();
        assertEquals(app.getString(R.string.download_batch_manager_title, 2),
                ((Toolbar) manager.getView().findViewById(R.id.toolbar)).getTitle().toString());
        manager.getView().findViewById(R.id.delete_selected_parent).performClick();
        confirm();
        // Deleting the selection and confirming finishes the activity, removes every file and
        // empties the liked list.
        await(() -> activity.isFinishing());
        for (Music song : songs) {
            assertFalse(new File(song.getDownloadPath()).exists());
        }
        assertTrue(first(new LikeRepository().loadLikedList(true)).isEmpty());
    }

    @Test
    public void theSongsPickedFromAPlaylistAreDownloadedOnceTheUserAnswersTheQuestions() throws Exception {
        // Downloads are enabled and both storage permissions granted before the playlist opens.
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first playlist found for "field recordings" holds songs of both Field Notes and
        // Midnight Loops, as the picker rows show.
        IPlayList calm = first(new SoundCloudPlaylistSearcher().searchPlaylists(true, "field recordings")).get(0);
        FragmentActivity activity = Screens.start(() -> Navigator.openPlayList(app, calm));
        await(() -> texts(activity.getWindow().getDecorView()).contains("Field Notes - Distant Train"));
        // The batch-like button opens the LikeAllFragment picker, where the two tapped rows are
        // selected and then confirmed.
        click(activity.findViewById(R.id.iv_like_batch));
        View picker = Screens.find(activity, LikeAllFragment.class).getView();
        await(() -> texts(picker).contains("Midnight Loops - Rainy Window Beat"));
        Screens.tap(picker.findViewById(R.id.recyclerView), "Field Notes - Distant Train");
        Screens.tap(picker.findViewById(R.id.recyclerView), "Midnight Loops - Rainy Window Beat");
        picker.findViewById(R.id.delete_selected_parent).performClick();
        confirm();
        // After the confirmation the quality dialog follows; picking high and pressing its action
        // button adds the songs to the downloads with a toast.
        StreamQualityDialog quality = Screens.find(activity, StreamQualityDialog.class);
        Screens.tap(quality.getView(), app.getString(R.string.stream_quality_high));
        quality.getView().findViewById(R.id.action).performClick();
        await(() -> app.getString(R.string.download_add_to_download).equals(ShadowToast.getTextOfLatestToast()));
        // Both songs end up downloaded, listed by the repository in this order, and the picker
        // closes back to the playlist screen.
        await(() -> first(new LikeRepository().loadLikedList(true)).size() == 2);
        List<String> titles = new ArrayList<>();
        for (Music song : first(new LikeRepository().loadLikedList(true))) {
            titles.add(song.getTitle());
            assertTrue(new File(song.getDownloadPath()).exists());
        }
        assertEquals(List.of("Field Notes - Distant Train", "Midnight Loops - Rainy Window Beat"), titles);
        assertTrue(Screens.find(activity, OnlinePlayListFragment.class).isVisible());
    }

    @Test
    public void aYouTubeVideoIsLikedInTheQualityTheUserPicks() throws Exception {
        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bundle keyword = new Bundle();
        keyword.putString("KEY_KEYWORD", "neon");
        // The search screen reads its query from the KEY_KEYWORD argument, here "neon".
        FragmentActivity activity = Screens.open(YoutubeSearchFragment.class, keyword).getActivity();
        View videos = Screens.find(activity, SearchMusicResultFragment.class).getView().findViewById(R.id.search_music_result_recycler);
        await(() -> texts(videos).contains("Lumen Drive - Neon Tide"));
        // Item 0 of the adapter's data is the Music object behind the first row, the same one that
        // the like button acts on.
        Music video = (Music) ((BaseQuickAdapter) ((RecyclerView) videos).getAdapter()).getData().get(0);
        assertEquals("Lumen Drive - Neon Tide", video.getTitle());
        // Its stream was found before, as when it played, in the default quality.
        assertTrue(video.getDownloadUrl().endsWith("videos/vLUMD000001/stream?quality=360"));
        click(row(videos, "Lumen Drive - Neon Tide").findViewById(R.id.search_result_item_like));
        StreamQualityDialog quality = Screens.find(activity, StreamQualityDialog.class);
        Screens.tap(quality.getView(), app.getString(R.string.stream_quality_high));
        click(quality.getView().findViewById(R.id.action));
        // Choosing high quality in the dialog sets the song's quality to 720.
        assertEquals(720, video.getQuality());
        // Then, on mobile data, the download waits for the user to allow it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.dialog_wifi_download_title)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !first(new LikeRepository().loadLikedList(true)).isEmpty());
        Music downloaded = first(new LikeRepository().loadLikedList(true)).get(0);
        assertEquals("Lumen Drive - Neon Tide", downloaded.getTitle());
        // The stored stream URL carries quality=720 instead of the 360 resolved earlier, and the
        // stored size is positive and matches the file on disk.
        assertTrue(downloaded.getStreamMetaData().getStreamUrl().endsWith("videos/vLUMD000001/stream?quality=720"));
        assertEquals(downloaded.getFileSize(), new File(downloaded.getDownloadPath()).length());
        assertTrue(downloaded.getFileSize() > 0);
    }

    /** Songs the user liked that wait to be downloaded (the network here is mobile data, downloads are for Wi-Fi). */
    private List<Music> waiting(String query) throws Exception {
        List<Music> songs = first(new SoundCloudMusicSearcher().searchMusic(true, query));
        // Adding works with Wi-Fi-only off, and each add must report true.
        PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
        for (Music song : songs) {
            assertTrue(first(new MusicDownloadRepository().addToDownloads(song)));
        }
        // Wi-Fi-only is switched back on before the engine reloads, so the songs stay waiting
        // instead of downloading.
        PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", true);
        engine.loadDownloaded(); // as at the app's next start
        // The reload is asynchronous, so the helper waits until the engine lists every song.
        await(() -> engine.getDownloads().size() == songs.size());
        return songs;
    }

    /** Songs the user liked and downloaded. */
    private List<Music> downloaded(String query) throws Exception {
        List<Music> songs = waiting(query);
        // Starting from waiting songs, turning Wi-Fi-only off and resuming the engine lets them
        // all download; the wait ends when the liked list holds every one.
        PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", false);
        engine.resume();
        await(() -> first(new LikeRepository().loadLikedList(true)).size() == songs.size());
        return songs;
    }

    /**
     * Reads the text of a TextView found by id in the activity.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
