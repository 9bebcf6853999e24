/*
 * Drives the web player screen under Robolectric. A three-track YouTube queue is opened at index
 * 0, and each step reads the URL the shadowed WebView last loaded. This checks that both the next
 * button and a tap in the queue list dialog move playback to the expected watch page.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class WebPlayerTest {
    /**
     * Held as a JUnit rule so TestSupport.Session runs around each test.
     */
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity screen;

    @Test
    public void theYouTubePageWalksTheQueueByNextAndByTheList() throws Exception {
        TestSupport.startPlayer();
        screen = Screens.start(() -> Navigator.openWebWithMusic(app, 0,
                TestSupport.songs(MusicType.YOUTUBE, "vMIRA000011", "vMIRA000012", "vMIRA000013")));
        assertEquals("https://m.youtube.com/watch?v=vMIRA000011", loadedPage());

        // Next moves from index 0 to index 1, so the second id's watch page is loaded.
        screen.findViewById(R.id.iv_next).performClick();
        assertEquals("https://m.youtube.com/watch?v=vMIRA000012", loadedPage());

        screen.findViewById(R.id.iv_list).performClick();
        idle(100);
        // The queue list is a dialog fragment, so its RecyclerView sits in the dialog's window
        // rather than the activity's view tree and is reached through the fragment manager.
        RecyclerView list = (RecyclerView) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(""))
                .getDialog().findViewById(R.id.recyclerView);
        // The dialog's list is not laid out here on its own, so it is measured and laid out at
        // 1080 by 1920 by hand. Without this, findViewHolderForAdapterPosition finds no bound rows
        // and returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping row 2, the third song, jumps straight to it instead of stepping.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("https://m.youtube.com/watch?v=vMIRA000013", loadedPage());
    }

    /**
     * Reads the URL from the WebView's Robolectric shadow, so the check needs no real page load.
     */
    private String loadedPage() {
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
