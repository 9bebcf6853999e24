/*
 * Exercises PlaylistPresenter directly on the shared DAO session, once for custom local playlists
 * (constructor argument true) and once for saved online playlists (false). load copies the result
 * of first(loadPlayLists()) into a mutable list, and names reduces a list to its display names, so
 * each step can be checked as one string. The local test covers ordering, reordering through
 * showPlayLists, and deleting a playlist together with its song rows. The online test covers
 * leaving out imported lists and deleting a saved list from the proxy's containment check.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlaylistPresenterTest {
    /**
     * Rows inserted through this session are what the presenter is expected to list and delete.
     */
    private final DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();

    @Test
    public void customPlayListsKeepTheSavedOrderAndAreDeletedWithTheirSongs() throws Exception {
        session.getPlayListDao().insert(new PlayList(null, "Old", 1, 1, "", LocalPlayListType.CUSTOM, 0L));
        // Keeps the row id of New; the song row below is created with it, and the delete check
        // expects that row to go with New.
        long newer = session.getPlayListDao().insert(new PlayList(null, "New", 2, 2, "", LocalPlayListType.CUSTOM, 0L));
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, newer, 0, 1, 7L));
        PlaylistPresenter presenter = new PlaylistPresenter(true);
        // The expected order is New then Old, the reverse of insertion.
        assertEquals("[New, Old]", names(load(presenter)));

        List<IPlayList> lists = load(presenter);
        Collections.reverse(lists);
        // Handing the reversed list to showPlayLists saves that order; the result is polled rather
        // than read at once.
        presenter.showPlayLists(lists);
        await(() -> names(load(presenter)).equals("[Old, New]"));

        // After the reversal, lists.get(1) is New, the playlist that owns the song row.
        first(presenter.deletePlayLists(Collections.singletonList(lists.get(1))).toList());
        assertEquals("[Old]", names(load(presenter)));
        // Zero song rows shows that deleting the playlist removed its songs too.
        assertEquals(0, PlaylistDaoProxy.getInstance().getDaoSession().getPlayMusicTableDao().count());
    }

    @Test
    public void savedOnlinePlayListsAreListedWithoutImportsAndDeletedFromTheCache() throws Exception {
        OnlinePlayList saved = new OnlinePlayList(null, "Tides", 1, 1, "", OnlinePlayListType.YOUTUBE, 0L, "PLblueHarborTides", 3);
        session.getOnlinePlayListDao().insertInTx(saved,
                new OnlinePlayList(null, "Mine", 2, 2, "", OnlinePlayListType.YOUTUBE_IMPORT, 0L, "PLmine", 1));
        // init is called again after the inserts, and the test waits until the proxy reports the
        // saved list as contained before it builds the presenter.
        PlaylistDaoProxy.getInstance().init(RuntimeEnvironment.getApplication());
        await(() -> PlaylistDaoProxy.getInstance().containsOnlinePlayList(saved));
        PlaylistPresenter presenter = new PlaylistPresenter(false);
        List<IPlayList> lists = load(presenter);
        // Only Tides is listed; the YOUTUBE_IMPORT row is left out.
        assertEquals("[Tides]", names(lists));

        first(presenter.deletePlayLists(lists).toList());
        assertFalse(PlaylistDaoProxy.getInstance().containsOnlinePlayList(saved));
        // One row remains, the imported one, so the delete touched only Tides.
        assertEquals(1, PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().count());
        assertTrue(load(presenter).isEmpty());
    }

    private static List<IPlayList> load(PlaylistPresenter presenter) throws Exception {
        return new ArrayList<>(first(presenter.loadPlayLists()));
    }

    private static String names(List<IPlayList> lists) {
        List<String> names = new ArrayList<>();
        for (IPlayList list : lists) {
            names.add(list.getDisPlayName());
        }
        return names.toString();
    }
}
