/*
 * Robolectric check of how TitleSplitter divides a video title into artist and song parts.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleSplitterTest {
    @Test
    public void dashSplitsAtFirstSeparatorAndPipeSwapsHalves() {
        assertEquals("Artist", TitleSplitter.getTitlePart("Artist - Song - Live", 0));
        // Only the first " - " splits the title, so part 1 keeps the rest, "Song - Live".
        assertEquals("Song - Live", TitleSplitter.getTitlePart("Artist - Song - Live", 1));
        // In the pipe form, the artist comes after the separator, so part 0 is the right half.
        assertEquals("Artist", TitleSplitter.getTitlePart("Song | Artist", 0));
        // A title with no separator, or a null title, gives an empty string.
        assertEquals("", TitleSplitter.getTitlePart("NoSeparator", 0));
        assertEquals("", TitleSplitter.getTitlePart(null, 1));
    }
}
