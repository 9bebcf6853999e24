/*
 * Drives the full player UI over a playing queue of three local songs, a, b and c, started at a.
 * setUp opens TimerFragment in the play-banner host and taps the mini player so that the full
 * player shows. The tests then check the title, the seek bar's per-second updates, and the play,
 * next, previous and mode buttons against PlayService state. They also check tap-to-play and
 * remove in the queue dialog, plus the auto-hiding bar and lock of the full-screen activity. find,
 * text and click all look up views in the host activity.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.timer.TimerFragment;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayMode;
import offline.music.music.downloader.songs.imusic.iplayer.types.PlayerState;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlayerScreenTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayService service;
    private PlayBannerActivity screen;

    @Before
    public void setUp() throws Exception {
        service = TestSupport.startPlayer();
        TestSupport.play(service, TestSupport.songs(MusicType.LOCAL_MP3, "a", "b", "c"), 0);
        // Any screen that the app opens in the player host shows the player under it.
        screen = Screens.start(() -> Navigator.openInPlayBanner(app, TimerFragment.class, null));
        // A tap on the mini player opens the full one.
        click(R.id.play_banner_click_view);
        // Lets the full player finish opening before any test reads its views.
        idle(1000);
    }

    @Test
    public void thePlayerShowsTheSongAndItsButtonsControlPlayback() {
        assertEquals("Mira Solenne - a", text(R.id.play_title));
        // Progress counts milliseconds: after idling 3000 ms it must be about 3000 higher, within
        // 100.
        int before = ((SeekBar) find(R.id.sb_progress)).getProgress();
        idle(3000);
        assertEquals("the position shows each second", before + 3000, ((SeekBar) find(R.id.sb_progress)).getProgress(), 100);
        click(R.id.iv_play);
        assertTrue(service.isPaused());
        // The play button's drawable level follows PlayerState by ordinal, so a paused player
        // shows STATE_PAUSE's level.
        assertEquals(PlayerState.STATE_PAUSE.ordinal(), ((ImageView) find(R.id.iv_play)).getDrawable().getLevel());
        click(R.id.iv_next);
        // Next moves to b and also resumes playback.
        assertTrue(service.isPlaying());
        assertEquals("Mira Solenne - b", text(R.id.play_title));
        click(R.id.iv_prev);
        assertEquals("Mira Solenne - a", text(R.id.play_title));
        click(R.id.iv_mode);
        // One tap on mode from the starting mode gives SHUFFLE, and the mode icon's level follows
        // PlayMode's ordinal.
        assertEquals(PlayMode.SHUFFLE, service.getPlayMode());
        assertEquals(PlayMode.SHUFFLE.ordinal(), ((ImageView) find(R.id.iv_mode)).getDrawable().getLevel());
    }

    @Test
    public void theQueuePlaysATappedSongAndRemovesOne() {
        click(R.id.play_playlist);
        // The queue lives in the PlayingBottomFragment dialog, which is found by its class-name
        // tag.
        View queue = ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(PlayingBottomFragment.class.getName())).getDialog().findViewById(R.id.recyclerView);
        RecyclerView list = (RecyclerView) queue;
        // The RecyclerView is measured and laid out by hand at 1080x1920 so that view holders
        // exist for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping position 2 plays c, and the message reads 3 of 3 because it counts from 1.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle(100);
        assertEquals("/music/c.mp3", service.getCurrentMusic().getPath());
        assertEquals(app.getString(R.string.play_list_current_position, 3, 3),
                ((TextView) ((View) queue.getParent()).findViewById(R.id.tv_message)).getText().toString());

        // Removing a at position 0 leaves c playing, and its index drops from 2 to 1 because the
        // list shrank ahead of it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_remove).performClick();
        idle(100);
        assertEquals(2, service.getPlayList().size());
        assertEquals("/music/c.mp3", service.getCurrentMusic().getPath());
        assertEquals(1, service.getPlayIndex());
    }

    @Test
    public void fullScreenControlsHideByThemselvesAndTheLockHoldsBack() throws Exception {
        // The tap on play_fullscreen is passed to Screens.start, which returns the activity that
        // the tap opens.
        FullScreenActivity activity = Screens.start(() -> click(R.id.play_fullscreen));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_bar).getVisibility());
        // After 2000 ms without a touch, the bottom bar is gone.
        idle(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());

        // With the lock on, back does not finish the activity and a toast says how to unlock. A
        // second tap on the lock turns it off, after which next and back work again.
        activity.findViewById(R.id.iv_lock).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.tips_fullscreen_unlock), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_lock).performClick();
        activity.findViewById(R.id.iv_next).performClick();
        idle(100);
        // Next from a moves to b.
        assertEquals("/music/b.mp3", service.getCurrentMusic().getPath());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private View find(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Each tap is followed by idle(100) so its effects show before the next assertion.
     */
    private void click(int id) {
        find(id).performClick();
        idle(100);
    }
}
