package offline.music.music.downloader.songs.imusic.iplayer.play;

import static offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.PlayerFixture;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class WebPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WebActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        PlayerFixture.stopService();
    }

    @Test
    public void theYouTubePageWalksTheQueueByNextAndByTheList() throws Exception {
        PlayerFixture.freshState();
        PlayerFixture.startService();
        Navigator.openWebWithMusic(app, 0, PlayerFixture.songs(MusicType.YOUTUBE, "vMIRA000011", "vMIRA000012", "vMIRA000013"));
        screen = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle(100);
        assertEquals("https://m.youtube.com/watch?v=vMIRA000011", loadedPage());

        screen.get().findViewById(R.id.iv_next).performClick();
        assertEquals("https://m.youtube.com/watch?v=vMIRA000012", loadedPage());

        screen.get().findViewById(R.id.iv_list).performClick();
        idle(100);
        RecyclerView list = (RecyclerView) ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(""))
                .getDialog().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("https://m.youtube.com/watch?v=vMIRA000013", loadedPage());
    }

    private String loadedPage() {
        return shadowOf((WebView) screen.get().findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
