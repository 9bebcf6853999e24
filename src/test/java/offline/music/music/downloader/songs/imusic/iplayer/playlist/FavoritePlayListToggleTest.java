/*
 * Toggles a SoundCloud play list into and back out of the saved online lists through
 * FavoritePlayListToggle. Each step polls PlaylistDaoProxy.containsOnlinePlayList with await
 * before checking results. Along the way it checks the EventBus event name, the row as stored, the
 * toast text, and that the saved list is still found after the proxy is initialised again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.observer.DbChangedSubscriber;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class FavoritePlayListToggleTest {
    /**
     * Filled by onEvent with the names of DbChangedSubscriber events posted while this object is
     * registered.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DbChangedSubscriber event) {
        events.add(event.getEventName());
    }

    @Test
    public void togglingSavesThenRemovesTheOnlinePlayList() throws Exception {
        PlaylistDaoProxy proxy = PlaylistDaoProxy.getInstance();
        OnlinePlayList list = new OnlinePlayList(null, "Lofi Loops for Study", 1, 1, null, OnlinePlayListType.SOUND_CLOUD, 0L, "700002", 0);

        // Registered only around the first toggle, and unregistered before the asserts so this
        // object is not left on the process-wide default bus.
        EventBus.getDefault().register(this);
        new FavoritePlayListToggle().handlePlayList(list);
        await(() -> proxy.containsOnlinePlayList(list));
        EventBus.getDefault().unregister(this);
        assertTrue(events.contains("PLAY_LIST_FAVORITE_EVENT"));
        OnlinePlayList row = proxy.getDaoSession().getOnlinePlayListDao().queryBuilder().unique();
        assertEquals("700002", row.getOnlineAddress());
        assertEquals(OnlinePlayListType.SOUND_CLOUD, row.getOnlinePlayListType());
        // The list was built with count 0 and a null cover, yet the stored row holds -1 and an
        // empty path, so saving sets both.
        assertEquals(-1, row.getMusicCount());
        assertEquals("", row.getCoverPath());
        assertEquals("Added", ShadowToast.getTextOfLatestToast());

        // init runs again on the same proxy, and the wait shows the saved list is still found
        // afterwards.
        proxy.init(RuntimeEnvironment.getApplication());
        await(() -> proxy.containsOnlinePlayList(list));

        // A second toggle on a list that is already saved removes it.
        new FavoritePlayListToggle().handlePlayList(list);
        await(() -> !proxy.containsOnlinePlayList(list));
        assertEquals(0, proxy.getDaoSession().getOnlinePlayListDao().count());
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
    }
}
