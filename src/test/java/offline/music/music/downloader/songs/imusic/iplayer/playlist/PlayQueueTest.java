/*
 * Walks the PlayQueue singleton through loading, stepping, removing and clearing tracks. Each
 * track's path is a video id, which the queue turns into a mobile YouTube watch URL.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

@RunWith(RobolectricTestRunner.class)
public class PlayQueueTest {
    /**
     * A process-wide instance, so the test first sets the tracks it needs with loadTracks.
     */
    private final PlayQueue queue = PlayQueue.getInstance();

    @Test
    public void givenTracksAreWalkedRoundAsYouTubePages() {
        // Start index 5 lies past the three tracks, yet a is current afterwards.
        queue.loadTracks(5, Arrays.asList(song("a"), song("b"), song("c")));
        assertEquals("https://m.youtube.com/watch?v=a", queue.getCurrentUrl());
        assertEquals("https://m.youtube.com/watch?v=b", queue.getNextUrl());
        queue.removeTrack(2);
        // b was handed out by the call before; with c at index 2 removed, the next step goes round
        // to a.
        assertEquals("https://m.youtube.com/watch?v=a", queue.getNextUrl());
        assertFalse(queue.hasMore());
        // A null track list empties the queue, leaving no next URL and no items.
        queue.loadTracks(0, null);
        assertNull(queue.getNextUrl());
        assertFalse(queue.hasItems());
    }

    private static Music song(String videoId) {
        Music music = new Music();
        music.setPath(videoId);
        return music;
    }
}
