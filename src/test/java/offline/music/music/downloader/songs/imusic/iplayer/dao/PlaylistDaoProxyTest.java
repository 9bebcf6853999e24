/*
 * Tests the shared PlaylistDaoProxy singleton against its database under Robolectric. Rows are
 * written straight through the DAO session, and init is then called again with the application, as
 * at the next start, before checking what the proxy reports. The three tests cover the built-in
 * local lists, the lookup of saved online lists, and the favorite toggle from MusicLibrary. Parts
 * of that work finish off the test thread, so results that appear later are polled with await
 * instead of asserted at once.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlaylistDaoProxyTest {
    /**
     * getInstance returns one process-wide proxy, so every test here works on the same instance
     * and the same database session.
     */
    private final PlaylistDaoProxy proxy = PlaylistDaoProxy.getInstance();

    @Test
    public void openingTheDatabaseKeepsOneBuiltInListOfEachType() {
        PlayListDao dao = proxy.getDaoSession().getPlayListDao();
        // A FAVORITE row and a named CUSTOM row exist before init; the count of exactly one per
        // type afterwards means init neither adds a second list of a type that is present nor
        // leaves any type without a row.
        dao.insert(new PlayList(null, "", 1, 1, "", LocalPlayListType.FAVORITE, 0L));
        dao.insert(new PlayList(null, "Mine", 1, 1, "", LocalPlayListType.CUSTOM, 0L));
        proxy.init(RuntimeEnvironment.getApplication());
        for (LocalPlayListType type : LocalPlayListType.values()) {
            // The filter compares the column with type.ordinal(), so the stored value is the
            // enum's position and reordering LocalPlayListType would change which rows match.
            assertEquals(type.name(), 1, proxy.getDaoSession().getPlayListDao().queryBuilder()
                    .where(PlayListDao.Properties.LocalPlayListType.eq(type.ordinal())).count());
        }
    }

    @Test
    public void savedOnlinePlayListsAreKnownByAddressAndType() throws Exception {
        // The row is inserted behind the proxy's back, so the proxy only learns of it when init
        // reloads, which completes asynchronously; hence the await on the next lookups.
        proxy.getDaoSession().getOnlinePlayListDao().insert(list(OnlinePlayListType.SOUND_CLOUD, "700001"));
        proxy.init(RuntimeEnvironment.getApplication());
        await(() -> proxy.containsOnlinePlayList(list(OnlinePlayListType.SOUND_CLOUD, "700001")));
        // A saved list is matched on address and type together: the same address "700001" with
        // YOUTUBE instead of SOUND_CLOUD is not found, and a null list gives false instead of
        // throwing.
        assertFalse(proxy.containsOnlinePlayList(list(OnlinePlayListType.YOUTUBE, "700001")));
        assertFalse(proxy.containsOnlinePlayList(null));
        // Removal shows at once, so the following check needs no await.
        proxy.removeOnlinePlayList(list(OnlinePlayListType.SOUND_CLOUD, "700001"));
        assertFalse(proxy.containsOnlinePlayList(list(OnlinePlayListType.SOUND_CLOUD, "700001")));
    }

    @Test
    public void favoriteSongsAreToggledStoredAndReloaded() throws Exception {
        // A fresh Music built by song() with the same id is later found, so containsMusic matches
        // on the song's values rather than on object identity.
        Music song = song("vMIRA000001");
        // The song is not yet a favorite, so this toggle adds it and shows the favorite-added
        // toast; both happen asynchronously and are awaited.
        MusicLibrary.toggleFavorite(song);
        await(() -> proxy.containsMusic(song("vMIRA000001")));
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.common_favorite_added)
                .equals(ShadowToast.getTextOfLatestToast()));
        PlayMusicTableDao links = proxy.getDaoSession().getPlayMusicTableDao();
        // Adding a favorite writes one row into the link table between songs and lists.
        assertEquals(1, links.count());

        // Right after init the proxy does not yet report the song; it reappears only once the
        // stored rows have been reloaded.
        proxy.init(RuntimeEnvironment.getApplication());
        assertFalse(proxy.containsMusic(song));
        await(() -> proxy.containsMusic(song("vMIRA000001")));

        // The second toggle removes the favorite: the link row is deleted while the Music row
        // itself stays, so the counts become 0 and 1.
        MusicLibrary.toggleFavorite(song("vMIRA000001"));
        await(() -> !proxy.containsMusic(song));
        assertEquals(0, links.count());
        assertEquals(1, proxy.getDaoSession().getMusicDao().count());
    }

    /**
     * Builds an unsaved online list with a null id, so the DAO assigns the key on insert; only
     * type and address differ between calls.
     */
    static OnlinePlayList list(OnlinePlayListType type, String address) {
        return new OnlinePlayList(null, "List " + address, 1, 1, null, type, 0L, address, 0);
    }

    /**
     * Builds a YouTube song whose path is the given id, with music id -1L and a title derived from
     * the id.
     */
    static Music song(String videoId) {
        Music music = new Music();
        music.setTitle("Artist - " + videoId);
        music.setPath(videoId);
        music.setMusicType(MusicType.YOUTUBE);
        music.setMusicId(-1L);
        return music;
    }
}
