/*
 * Checks that both YouTube searchers, for videos and for playlists, remember where a query's
 * results ended. Against the test server one page holds the only match, so a continuation call
 * returns an empty list while a new search returns the match again.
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
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

@RunWith(RobolectricTestRunner.class)
public class YouTubeSearchersTest {

    @Test
    public void aLoadMoreAfterTheLastPageFindsNothingMore() throws Exception {
        TestSupport.startServer();
        YouTubeMusicSearcher videos = new YouTubeMusicSearcher();
        List<Music> found = first(videos.searchMusic(true, "neon"));
        assertEquals(1, found.size());
        // For a YouTube song the path holds the bare video id, not a file path or URL.
        assertEquals("vLUMD000001", found.get(0).getPath());
        assertTrue(first(videos.searchMusic(false, "neon")).isEmpty());
        assertEquals("a new search starts again", 1, first(videos.searchMusic(true, "neon")).size());

        // The playlist searcher is a separate instance with its own paging, so it starts from the
        // first page even though the video searcher has already run out.
        YouTubePlaylistSearcher playlists = new YouTubePlaylistSearcher();
        List<IPlayList> lists = first(playlists.searchPlaylists(true, "neon"));
        assertEquals(1, lists.size());
        assertTrue(first(playlists.searchPlaylists(false, "neon")).isEmpty());
    }
}
