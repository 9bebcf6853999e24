/*
 * Drives HomePresenter against the TestSupport server through an anonymous view that records what
 * the presenter hands back: the feed list, an error message and a count of ticks. The single test
 * calls loadHome and polls until either the feed or an error has arrived. It then reduces each
 * feed entry to a short label, so the whole section order can be compared as one string. Finally
 * it waits for at least one tick before stopping the presenter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.data.FirstTitleItem;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.SecondTitleItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class HomePresenterTest {
    /**
     * The view callbacks write these fields and the await conditions read them; JUnit builds a
     * fresh instance per test method, so they start as null and zero.
     */
    private List<MultiItemEntity> home;
    private String error;
    private int ticks;

    @Test
    public void homeFeedHasItsSectionsInOrderWithGenresThird() throws Exception {
        TestSupport.startServer();
        HomePresenter presenter = new HomePresenter(RuntimeEnvironment.getApplication(), new HomeContract.View2() {
            @Override
            public void showHome(List<MultiItemEntity> items) {
                home = items;
            }

            @Override
            public void showError(String message) {
                error = message;
            }

            @Override
            public void onTick() {
                ticks++;
            }

            @Override
            public void setPresenter(HomeContract.Presenter presenter) {
            }
        });
        presenter.loadHome();
        // Waiting on either field lets a failed load end the wait, so assertNull(error) reports
        // the message instead of a timeout.
        await(() -> home != null || error != null);
        assertNull(error);
        List<String> sections = new ArrayList<>();
        // Each entry type becomes one label. SecondTitleItem gives CUSTOM only when its first part
        // is custom, GenresFirstType gives its genre count, and FirstTitleItem joins two titles
        // with a plus sign. Entries of any other type add nothing to the list.
        for (MultiItemEntity item : home) {
            if (item instanceof SecondTitleItem) {
                sections.add(((SecondTitleItem) item).getFirst().isCustom() ? "CUSTOM" : "?");
            } else if (item instanceof OnlineFirstType) {
                sections.add(((OnlineFirstType) item).getPrimaryTitle());
            } else if (item instanceof GenresFirstType) {
                sections.add(((GenresFirstType) item).getGenresList().size() + " genres");
            } else if (item instanceof FirstTitleItem) {
                sections.add(((FirstTitleItem) item).getFirst().getPrimaryTitle() + "+" + ((FirstTitleItem) item).getSecond().getPrimaryTitle());
            }
        }
        assertEquals("[CUSTOM, Recommendation, 4 genres, Mixed Choices, Artists, Charts+Editor's Picks]", sections.toString());
        // Ticks arrive separately from the feed, so stop is called only after at least one has
        // come in.
        await(() -> ticks > 0);
        presenter.stop();
    }
}
