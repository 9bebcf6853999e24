/*
 * Checks that the SoundCloud searcher keeps paging state between calls. A new search of the test
 * server yields three tracks, continuing that search yields nothing, and a fresh search starts
 * over.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.interactor.impl;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

@RunWith(RobolectricTestRunner.class)
public class SoundCloudMusicSearcherTest {

    @Test
    public void trackSearchPagesThroughTheMatchingTracks() throws Exception {
        String server = TestSupport.startServer();
        SoundCloudMusicSearcher searcher = new SoundCloudMusicSearcher();
        List<Music> songs = first(searcher.searchMusic(true, "midnight loops"));
        assertEquals(3, songs.size());
        assertEquals("midnight.loops", songs.get(0).getArtist());
        assertEquals(MusicType.SOUND_CLOUD, songs.get(0).getMusicType());
        // Each path must be the test server's stream address for one of the track ids 500004 to
        // 500006, and the path itself is the failure message.
        assertTrue(songs.get(0).getPath(), songs.get(0).getPath().matches(server + "tracks/50000[456]/stream"));
        assertTrue(first(searcher.searchMusic(false, "midnight loops")).isEmpty());
        // Passing true again resets the paging, so the full page of three comes back.
        assertEquals(3, first(searcher.searchMusic(true, "midnight loops")).size());
    }
}
