/*
 * Loads songs from online play lists through PlayListSourceFactory, against the server that
 * TestSupport.startServer starts before each test. It checks the songs a SoundCloud list yields
 * and that the list's cover is written back to the stored row. It also checks that a YouTube list
 * is gathered across its pages and that a server list resolves to YouTube videos. Paths are
 * compared as sorted sets, so load order does not matter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayListDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class OnlineSourcesTest {
    /**
     * Base URL returned by startServer; stream and cover paths are expected to start with it.
     */
    private String server;

    @Before
    public void pointTheAppAtTheStandInServer() throws Exception {
        server = TestSupport.startServer();
    }

    @Test
    public void soundCloudPlayListGivesStreamableSongsAndSavesItsCover() throws Exception {
        OnlinePlayListDao dao = PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao();
        OnlinePlayList list = list(OnlinePlayListType.SOUND_CLOUD, "700001");
        // Inserted first, because the cover is later saved onto the stored row.
        dao.insert(list);
        List<Music> songs = first(PlayListSourceFactory.create(list).loadSongs());
        assertEquals(3, songs.size());
        Music song = songs.get(0);
        assertEquals("Harbor Sessions - Morning Tide", song.getTitle());
        assertEquals("harbor-sessions", song.getArtist());
        // Songs point at a stream URL under the server's track path rather than at a local file.
        assertEquals(server + "tracks/500001/stream", song.getPath());
        assertEquals(MusicType.SOUND_CLOUD, song.getMusicType());
        // Songs from the service carry no positive music id.
        assertTrue(song.getMusicId() <= 0);
        assertEquals(list.getPlayingListId(), song.getPlayingListId());
        // The list was made with a null cover that is filled in later, so the test polls the
        // stored row until a cover appears.
        await(() -> dao.queryBuilder().unique().getCoverPath() != null);
        assertTrue(dao.queryBuilder().unique().getCoverPath().startsWith(server + "art/"));
    }

    @Test
    public void youTubePlayListIsReadPageByPageUntilTheLast() throws Exception {
        PlayListSource source = PlayListSourceFactory.create(list(OnlinePlayListType.YOUTUBE, "PLlumenNeonTide"));
        // Five video ids, collected across the list's pages.
        List<Music> songs = first(source.loadSongs());
        assertEquals("[vLUMD000001, vLUMD000002, vLUMD000003, vLUMD000004, vLUMD000005]", paths(songs).toString());
        assertEquals(MusicType.YOUTUBE, songs.get(0).getMusicType());
        // The artist is the title's text before the first " - ".
        assertEquals(songs.get(0).getTitle().split(" - ")[0], songs.get(0).getArtist());
        assertFalse(source.isLoaded());
        // After the last page is read, a further load emits nothing and first gives null.
        assertNull(first(source.loadSongs()));
    }

    @Test
    public void serverPlayListIsResolvedIntoVideos() throws Exception {
        PlayListSource source = PlayListSourceFactory.create(list(OnlinePlayListType.LOCAL, "106"));
        List<Music> songs = first(source.loadSongs());
        // List 106 on the server yields these five YouTube video ids.
        assertEquals("[vBHTR000002, vBHTR000003, vKASI000001, vKASI000003, vMIRA000003]", paths(songs).toString());
        assertEquals(MusicType.YOUTUBE, songs.get(0).getMusicType());
        assertFalse(source.isLoaded());
    }

    private static OnlinePlayList list(OnlinePlayListType type, String address) {
        // Cover is null and count is 0; the name only echoes the address.
        return new OnlinePlayList(null, "List " + address, 1, 1, null, type, 0L, address, 0);
    }

    private static Set<String> paths(List<Music> songs) {
        // TreeSet sorts the paths and drops duplicates, so the check ignores load order.
        Set<String> paths = new TreeSet<>();
        for (Music song : songs) {
            paths.add(song.getPath());
        }
        return paths;
    }
}
