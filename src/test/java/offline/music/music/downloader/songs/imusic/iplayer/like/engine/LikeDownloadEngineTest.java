/*
 * Runs one liked-song download end to end against the local test server. A SoundCloud playlist
 * source loads the songs, the LikeDownloadEngine singleton is started for the first one on a plain
 * activity, and on mobile data it first asks in a dialog; nothing is stored until the positive
 * button is clicked. The result is then checked on disk and through LikeRepository: the file
 * header, the stored size and the engine's idle state.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.like.repository.LikeRepository;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class LikeDownloadEngineTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    @Test
    public void aLikedTrackOnMobileDataIsDownloadedOnceTheUserAgrees() throws Exception {
        // The playlist and the audio stream both come from the test server, so it must run before
        // the source loads.
        TestSupport.startServer();
        // The SoundCloud list with address "700002" is built directly without saving it, and
        // PlayListSourceFactory picks the source for its type.
        List<Music> songs = first(PlayListSourceFactory.create(new OnlinePlayList(null, "Lofi", 1, 1, "", OnlinePlayListType.SOUND_CLOUD,
                0L, "700002", 0)).loadSongs());
        Music song = songs.get(0);
        LikeDownloadEngine engine = LikeDownloadEngine.getInstance();
        // Screens.show gives the engine a visible Activity on which to show its confirmation
        // dialog.
        Activity activity = Screens.show(Robolectric.buildActivity(Activity.class));

        engine.start(activity, song);
        await(() -> ShadowDialog.getLatestDialog() != null);
        // While the dialog waits for an answer, no Music row has been written.
        assertEquals(0, PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().count());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The engine knows the song before its record is written: wait for the stored download.
        await(() -> engine.containsKey(song.getPrimarykey()) && !first(new LikeRepository().loadLikedList(true)).isEmpty()
                && first(new LikeRepository().loadLikedList(true)).get(0).isDownloaded());
        // The file named by the song's download path must start with the four bytes "RIFF", the
        // header of a RIFF container, so the served audio arrived intact; read must return all 4
        // bytes.
        File file = new File(song.getDownloadPath());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
        List<Music> downloaded = first(new LikeRepository().loadLikedList(true));
        assertEquals(1, downloaded.size());
        assertTrue(downloaded.get(0).isDownloaded());
        // The stored file size equals the length on disk, and once the download is done the engine
        // reports no remaining work.
        assertEquals(file.length(), downloaded.get(0).getFileSize());
        assertFalse(engine.hasWork());
    }
}
