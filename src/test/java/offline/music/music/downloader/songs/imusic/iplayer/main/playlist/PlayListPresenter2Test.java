/*
 * Checks PlayListPresenter2 through a view stub that keeps the last playlist list shown, the last
 * playlist created and the last name reported as already existing. One test creates a custom
 * playlist and then tries the same name again. The other seeds one custom and one saved online
 * playlist in the database, then loads the library with and without downloads. It compares each
 * result as a flattened string built by describe.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.application.HelloFreeMusicApplication;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.OnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.ExpandableHeader;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = HelloFreeMusicApplication.class)
public class PlayListPresenter2Test {
    /**
     * Each field holds only the latest callback argument; tests reset a field to null before a
     * call whose outcome they wait on.
     */
    private List<MultiItemEntity> shown;
    private PlayList created;
    private String existing;
    private final PlayListContract.View view = new PlayListContract.View() {
        @Override
        public void showPlayLists(List<MultiItemEntity> items) {
            shown = items;
        }

        @Override
        public void onPlayListCreated(PlayList playList) {
            created = playList;
        }

        @Override
        public void onPlayListExists(String name) {
            existing = name;
        }

        @Override
        public void setPresenter(PlayListContract.Presenter presenter) {
        }
    };

    @Test
    public void aCustomPlayListIsCreatedOnceByName() throws Exception {
        PlayListPresenter2 presenter = new PlayListPresenter2(view);
        presenter.addPlayList("Road trip");
        // addPlayList reports through the view rather than by return value, so the test polls
        // until created is set.
        await(() -> created != null);
        assertEquals("Road trip", created.getDisPlayName());
        // Four rows means the new playlist plus three rows the table already holds at this point.
        assertEquals(4, PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().count());

        created = null;
        // No await follows this call, so the duplicate-name report must have arrived by the time
        // addPlayList returns. created staying null shows that no second playlist was reported.
        presenter.addPlayList("Road trip");
        assertEquals("Road trip", existing);
        assertNull(created);
    }

    @Test
    public void libraryListsSystemListsThenCustomAndSavedSections() throws Exception {
        PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao()
                .insert(new PlayList(null, "Road trip", 1, 1, "", LocalPlayListType.CUSTOM, 0L));
        PlaylistDaoProxy.getInstance().getDaoSession().getOnlinePlayListDao()
                .insert(new OnlinePlayList(null, "Tides", 1, 1, "", OnlinePlayListType.YOUTUBE, 0L, "PLblueHarborTides", 3));
        new PlayListPresenter2(view).loadPlayLists(false);
        await(() -> shown != null);
        // A regex is used because the two system lists may come in either order. -4 is the item
        // type of an entry that is neither a playlist nor a header, and each header prints its
        // sub-items in brackets.
        assertTrue(describe(shown), describe(shown).matches("\\[-4, (Favorites, Recently Played|Recently Played, Favorites), "
                + "header\\[-3, Road trip\\], header\\[PLblueHarborTides\\]\\]"));

        PrefsHelper.putBoolean2("DOWN_ENABLE", true);
        // Clearing shown makes the next await wait for the second load instead of passing on the
        // first result.
        shown = null;
        new PlayListPresenter2(view).loadPlayLists(true);
        await(() -> shown != null);
        // With DOWN_ENABLE set and loadPlayLists(true), the expected list is only a Downloads
        // playlist followed by the -4 entry.
        assertEquals("[Downloads, -4]", describe(shown));
    }

    /**
     * Flattens items recursively: an ExpandableHeader prints as "header" followed by its
     * sub-items, for example header[-3, Road trip]. A PlayList gives its display name, an
     * IOnlinePlayList its online address, and anything else its numeric item type.
     */
    static String describe(List<? extends MultiItemEntity> items) {
        List<String> names = new ArrayList<>();
        for (MultiItemEntity item : items) {
            if (item instanceof ExpandableHeader) {
                names.add("header" + describe(((ExpandableHeader) item).getSubItems()));
            } else if (item instanceof PlayList) {
                names.add(((PlayList) item).getDisPlayName());
            } else if (item instanceof IOnlinePlayList) {
                names.add(((IOnlinePlayList) item).getOnlineAddress());
            } else {
                names.add(String.valueOf(item.getItemType()));
            }
        }
        return names.toString();
    }
}
