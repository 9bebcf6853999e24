/*
 * Pins which PlayListSource class PlayListSourceFactory.create returns for each kind of play list:
 * null, a stored local list, and online lists by type. For LOCAL online lists the address decides:
 * the custom service id goes to one loader and any other address to another. YOUTUBE and
 * YOUTUBE_IMPORT share a loader.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlayListSourceFactoryTest {

    @Test
    public void eachKindOfPlayListGetsItsSongSource() {
        // A null play list still yields a source, LocalPlayList.
        assertEquals(LocalPlayList.class, PlayListSourceFactory.create(null).getClass());
        assertEquals(DbPlayList.class, PlayListSourceFactory.create(new PlayList(1L, "Mine", 1, 1, "", LocalPlayListType.CUSTOM, 0L)).getClass());
        assertEquals(SoundCloudSource.class, source(OnlinePlayListType.SOUND_CLOUD, "700001"));
        assertEquals(YouTubePlaylistLoader.class, source(OnlinePlayListType.YOUTUBE, "PLlumenNeonTide"));
        assertEquals(YouTubePlaylistLoader.class, source(OnlinePlayListType.YOUTUBE_IMPORT, "PLlumenNeonTide"));
        assertEquals(OnlinePlayListLoader.class, source(OnlinePlayListType.LOCAL_BANNER, "201"));
        assertEquals(GenresPlayList2.class, source(OnlinePlayListType.GENRES, "112"));
        assertEquals(ArtistSongsPlayList.class, source(OnlinePlayListType.ARTIST_SONGS, "1"));
        // Same LOCAL type as the next line; only the address differs, and it alone picks the
        // loader.
        assertEquals(CustomPlayListLoader.class, source(OnlinePlayListType.LOCAL, IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID));
        assertEquals(OnlineAddressPlayList.class, source(OnlinePlayListType.LOCAL, "106"));
    }

    private static Class<?> source(OnlinePlayListType type, String address) {
        // Only type and address vary; the rest of the list is fixed, and the class of the built
        // source is returned.
        return PlayListSourceFactory.create(new OnlinePlayList(null, "List", 1, 1, null, type, 0L, address, 0)).getClass();
    }
}
