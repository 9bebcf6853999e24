/*
 * Checks how DbPlayList reads a stored play list. Songs are written straight through the greenDAO
 * session into the music table, and link rows go into the play-music table, each with an order and
 * a time. The songs emitted by loadSongs are then compared by path. Both the built-in recent-play
 * list and a custom list are covered, including a link that points at no song.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class DbPlayListTest {
    /**
     * Taken from the PlaylistDaoProxy singleton, so the rows written here are the ones DbPlayList
     * reads.
     */
    private final DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();

    @Test
    public void recentPlaysComeLatestFirst() throws Exception {
        // The recent-play row is not inserted by this test; it is looked up among the lists the
        // database already holds, and greenDAO's unique fails if more than one matches.
        PlayList recent = builtIn(LocalPlayListType.RECENT_PLAY);
        link(recent, save("a"), 0, 10);
        link(recent, save("b"), 0, 30);
        // Expected order traced: c has order 1 and comes first; a and b share order 0, and b's
        // later time 30 puts it ahead of a's 10.
        link(recent, save("c"), 1, 20);
        DbPlayList source = new DbPlayList(recent);
        assertEquals("[c, b, a]", paths(first(source.loadSongs())));
        // Loaded songs carry the id of the list they are played from.
        assertEquals("RECENT_PLAY_LIST_ID", source.getSongs().get(0).getPlayingListId());
        assertFalse(source.isLoaded());
    }

    @Test
    public void otherListsComeByOrderAndDropLinksToMissingSongs() throws Exception {
        PlayList custom = new PlayList(null, "Mine", 1, 1, "", LocalPlayListType.CUSTOM, 0L);
        session.getPlayListDao().insert(custom);
        // An empty list gives null from first, not an empty list.
        assertNull(first(new DbPlayList(custom).loadSongs()));
        link(custom, save("a"), 1, 10);
        link(custom, save("b"), 0, 20);
        link(custom, save("c"), 1, 30);
        // 999 is an id that no saved song has.
        link(custom, 999L, 0, 40);
        // Traced: b has order 0 and leads; a and c share order 1, and c's time 30 puts it before
        // a's 10. The link to 999, though it has order 0 and the newest time, is left out.
        assertEquals("[b, c, a]", paths(first(new DbPlayList(custom).loadSongs())));
        // Four links were written and three remain, so loading deletes the link to the missing
        // song from the table.
        assertEquals(3, session.getPlayMusicTableDao().count());
    }

    /**
     * Matches on the enum's ordinal, the form in which the list type is stored in that column.
     */
    private PlayList builtIn(LocalPlayListType type) {
        return session.getPlayListDao().queryBuilder().where(PlayListDao.Properties.LocalPlayListType.eq(type.ordinal())).unique();
    }

    private long save(String path) {
        Music music = new Music();
        music.setPath(path);
        music.setMusicType(MusicType.LOCAL_MP3);
        // greenDAO's insert returns the new row id, which the link rows then use as their music
        // id.
        return session.getMusicDao().insert(music);
    }

    private void link(PlayList list, long musicId, long order, long time) {
        session.getPlayMusicTableDao().insert(new PlayMusicTable(null, list.getPlayListId(), order, time, musicId));
    }

    private static String paths(List<Music> songs) {
        List<String> paths = new ArrayList<>();
        for (Music song : songs) {
            paths.add(song.getPath());
        }
        // List.toString gives the bracketed form that the assertions compare against.
        return paths.toString();
    }
}
