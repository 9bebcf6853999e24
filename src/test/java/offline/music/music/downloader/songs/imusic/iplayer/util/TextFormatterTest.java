/*
 * Robolectric checks of TextFormatter count shortening, TimeUtil duration text and StringMatcher's
 * space-insensitive search.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextFormatterTest {

    @Test
    public void countsAreShortenedByThousands() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("999", TextFormatter.formatCount(context, 999));
        // 1500 divided by a thousand gives "1.5k", and 2,300,000 divided by a million gives
        // "2.3M"; 999 stays as written.
        assertEquals("1.5k", TextFormatter.formatCount(context, 1500));
        assertEquals("2.3M", TextFormatter.formatCount(context, 2300000));
    }

    @Test
    public void durationsAndSearchMatchesReadAsShown() {
        assertEquals("03:05", TimeUtil.formatDuration(185000));
        // Minutes are not folded into hours: 3725 seconds reads as 62 minutes 5 seconds.
        assertEquals("62:05", TimeUtil.formatDuration(3725000));
        assertTrue(StringMatcher.containsIgnoreSpaces("Paper Lanterns", "paperLan tern"));
        // An empty query matches nothing.
        assertFalse(StringMatcher.containsIgnoreSpaces("Paper Lanterns", ""));
    }
}
