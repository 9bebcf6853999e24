/*
 * Robolectric tests of MusicLibrary against the app's greenDAO session. The first test checks that
 * saving a YouTube song twice keeps a single row. It also checks that saving takes over an
 * existing row for its download file, rewriting that row's path and type. The second checks that
 * the local play list keeps local files and downloaded YouTube songs but drops YouTube songs that
 * are not downloaded.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalPlayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class MusicLibraryTest {
    /**
     * The tests count and load rows through this session's MusicDao directly, alongside
     * MusicLibrary's own calls.
     */
    private final DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();

    @Test
    public void savingKeepsOneRowPerSongAndAdoptsItsDownloadedFile() throws Exception {
        Music online = song("vMIRA000001", MusicType.YOUTUBE, false);
        MusicLibrary.saveMusic(online);
        Music again = song("vMIRA000001", MusicType.YOUTUBE, false);
        MusicLibrary.saveMusic(again);
        // The second save reuses the first row's id instead of inserting a new one.
        assertEquals(online.getMusicId(), again.getMusicId());
        assertEquals(1, session.getMusicDao().count());

        Music video = song("vMIRA000002", MusicType.YOUTUBE, false);
        // A LOCAL_MP4 row already holds the video's download path before the video is saved.
        long fileRow = session.getMusicDao().insert(song(video.getDownloadPath(), MusicType.LOCAL_MP4, false));
        MusicLibrary.saveMusic(video);
        // Saving takes over that file row: same id, marked downloaded, path rewritten to the video
        // id, and type changed to YOUTUBE.
        assertEquals(fileRow, (long) video.getMusicId());
        assertTrue(video.isDownloaded());
        Music row = session.getMusicDao().load(fileRow);
        assertEquals("vMIRA000002", row.getPath());
        assertEquals(MusicType.YOUTUBE, row.getMusicType());
        // Two rows in total, the first song and the adopted one, and only the adopted one counts
        // as downloaded.
        assertEquals(2, session.getMusicDao().count());
        assertEquals(1, first(MusicLibrary.getDownloadedMusics()).size());
    }

    @Test
    public void deviceSongsAreLocalFilesAndDownloads() throws Exception {
        session.getMusicDao().insertInTx(song("/music/a.mp3", MusicType.LOCAL_MP3, false), song("/movies/b.mp4", MusicType.LOCAL_MP4, false),
                song("vMIRA000003", MusicType.YOUTUBE, true), song("vMIRA000004", MusicType.YOUTUBE, false));
        List<Music> songs = first(new LocalPlayList("LOCAL_PLAY_LIST_ID").loadSongs());
        Set<String> paths = new TreeSet<>();
        for (Music song : songs) {
            paths.add(song.getPath());
            assertEquals("LOCAL_PLAY_LIST_ID", song.getPlayingListId());
        }
        // The TreeSet sorts the paths ("/movies" before "/music" before "v"); vMIRA000004 is left
        // out because it is not downloaded.
        assertEquals("[/movies/b.mp4, /music/a.mp3, vMIRA000003]", paths.toString());
    }

    private static Music song(String path, MusicType type, boolean downloaded) {
        Music music = new Music();
        music.setTitle("Mira Solenne - " + path);
        music.setPath(path);
        music.setMusicType(type);
        music.setDownloaded(downloaded);
        return music;
    }
}
