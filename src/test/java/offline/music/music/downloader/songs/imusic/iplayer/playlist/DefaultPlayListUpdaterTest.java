/*
 * Checks that DefaultPlayListUpdater.update2 refreshes a saved online play list from its source.
 * Each list is inserted with a music count of -1 and an empty cover, updated, then read back from
 * the database by its address. The read-back shows the count the service reported, and for
 * SoundCloud also the name and cover. Six service types are covered, each under its own address so
 * the read-back finds exactly one row.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayListDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class DefaultPlayListUpdaterTest {

    @Test
    public void savedPlayListsTakeTheirCountFromTheirService() throws Exception {
        // The returned base URL is kept to check the prefix of the saved cover.
        String server = TestSupport.startServer();
        assertEquals(3, refresh(OnlinePlayListType.SOUND_CLOUD, "700002").getMusicCount());
        OnlinePlayList soundCloud = stored("700002");
        // The list was inserted under the name Saved, so this shows the update replaces it with
        // the service's name.
        assertEquals("Lofi Loops for Study", soundCloud.getPlayListName());
        assertTrue(soundCloud.getCoverPath().startsWith(server + "art/"));
        assertEquals(5, refresh(OnlinePlayListType.YOUTUBE, "PLlumenNeonTide").getMusicCount());
        assertEquals(5, refresh(OnlinePlayListType.LOCAL, "106").getMusicCount());
        assertEquals(4, refresh(OnlinePlayListType.LOCAL_BANNER, "201").getMusicCount());
        assertEquals(3, refresh(OnlinePlayListType.GENRES, "112").getMusicCount());
        assertEquals(6, refresh(OnlinePlayListType.ARTIST_SONGS, "1").getMusicCount());
    }

    private static OnlinePlayList refresh(OnlinePlayListType type, String address) throws Exception {
        OnlinePlayList list = new OnlinePlayList(null, "Saved", 1, 1, "", type, 0L, address, -1);
        PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().insert(list);
        // update2 must emit the very list it was handed, compared with equals, before the stored
        // row is read.
        assertEquals(list, first(new DefaultPlayListUpdater().update2(list)));
        // The count is read from the database row, not the in-memory object, so the change must
        // have been written.
        return stored(address);
    }

    private static OnlinePlayList stored(String address) {
        // unique fails if two rows share an address, which is why every call uses its own.
        return PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao().queryBuilder()
                .where(OnlinePlayListDao.Properties.OnlineAddress.eq(address)).unique();
    }
}
