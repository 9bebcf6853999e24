/*
 * Drives the device songs page and its batch manager with two songs placed on the device.
 * openLocalMusic stores the songs, opens the page inside CommonTitleFragment and waits for the
 * inner fragment to have a view before returning it. The tests then tap rows, menus and manager
 * buttons. They check what plays, the Music row count in the database, whether a song's file still
 * exists, and a playlist's contents.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.choose;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.click;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.confirm;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.deviceSong;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.list;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.page;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.playList;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.playing;
import static offline.music.music.downloader.songs.imusic.iplayer.Screens.row;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.storedSongs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.base.CommonTitleFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.Screens;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

/** The device's songs: their page and its batch manager. */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicScreensTest {
    @Rule
    public final TestSupport.Session session = new TestSupport.Session();

    private MainActivity main;
    /**
     * Kept so that tests can check its file is gone after a delete.
     */
    private Music harbor;

    /** The main screen with two songs on the device, and their page open. */
    private LocalMusicFragment openLocalMusic() throws Exception {
        harbor = deviceSong("Harbor Lights");
        deviceSong("Morning Ferry");
        main = Screens.startMain(null);
        // The page is a CommonTitleFragment that hosts LocalMusicFragment as its child, titled
        // with the local music string.
        Navigator.navigateTo(main, CommonTitleFragment.class,
                CommonTitleFragment.newArguments(LocalMusicFragment.class, R.string.play_list_local_music));
        CommonTitleFragment page = page(main, CommonTitleFragment.class);
        // The child fragment and its view only arrive after navigation, so the test waits for
        // both. The cast below relies on the first child being the local music page.
        await(() -> page.getChildFragmentManager().getFragments().size() > 0
                && page.getChildFragmentManager().getFragments().get(0).getView() != null);
        return (LocalMusicFragment) page.getChildFragmentManager().getFragments().get(0);
    }

    private static long storedMusic() {
        // Counts Music rows. With two device songs, deleting one is awaited as a count of 1 and
        // deleting all as 0.
        return PlaylistDaoProxy.getInstance().getDaoSession().getMusicDao().count();
    }

    @Test
    public void aDeviceSongPlaysWhenTapped() throws Exception {
        LocalMusicFragment local = openLocalMusic();
        click(row(list(local), "Morning Ferry"));
        assertEquals("Morning Ferry", playing());
    }

    @Test
    public void playAllPlaysTheDeviceSongsFromTheFirst() throws Exception {
        LocalMusicFragment local = openLocalMusic();
        // The first row's name is read before Play all, which must start from that song.
        TextView first = list(local).getChildAt(0).findViewById(R.id.tv_name);
        click(local.getView().findViewById(R.id.iv_play_all));
        assertEquals(first.getText().toString(), playing());
    }

    @Test
    public void aDeviceSongIsDeletedWithItsFileFromItsMenu() throws Exception {
        LocalMusicFragment local = openLocalMusic();
        // Write storage is granted because the delete also removes the song's file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(list(local), "Harbor Lights").findViewById(R.id.iv_menu));
        // The menu item is found by the app's own delete string, and confirm then accepts the
        // dialog.
        choose(main.getString(R.string.common_delete));
        confirm();
        await(() -> storedMusic() == 1);
        assertFalse(new File(harbor.getPath()).exists());
    }

    @Test
    public void withNoDeviceSongsTheEmptyPageLeadsHome() throws Exception {
        // No device songs are created here, so the page shows its empty layout.
        main = Screens.startMain(null);
        Navigator.navigateTo(main, CommonTitleFragment.class,
                CommonTitleFragment.newArguments(LocalMusicFragment.class, R.string.play_list_local_music));
        CommonTitleFragment page = page(main, CommonTitleFragment.class);
        await(() -> page.getView().findViewById(R.id.empty_layout) != null && page.getView().findViewById(R.id.empty_layout).isShown());
        click(page.getView().findViewById(R.id.empty_layout));
        // Tapping the empty layout is expected to start an activity that asks for HomeFragment,
        // after which the page is removed.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeFragment.class.getName(), home.getStringExtra("FRAGMENT_OPEN"));
        await(() -> !page.isAdded());
    }

    @Test
    public void theBatchManagerDeletesTheTickedDeviceSongs() throws Exception {
        LocalMusicFragment local = openLocalMusic();
        click(local.getView().findViewById(R.id.iv_manager));
        LocalMusicManagerFragment manager = page(main, LocalMusicManagerFragment.class);
        list(manager);
        // Select all ticks both songs, so the delete empties the table.
        click(manager.getView().findViewById(R.id.select_all));
        click(manager.getView().findViewById(R.id.delete_selected_parent));
        confirm();
        await(() -> storedMusic() == 0);
        assertFalse(new File(harbor.getPath()).exists());
    }

    @Test
    public void theBatchManagerAddsTheTickedDeviceSongsToAList() throws Exception {
        // The target list must exist before the manager's picker can show it.
        playList("Road trip");
        LocalMusicFragment local = openLocalMusic();
        click(local.getView().findViewById(R.id.iv_manager));
        LocalMusicManagerFragment manager = page(main, LocalMusicManagerFragment.class);
        // Only Harbor Lights is ticked, so the list must end up holding exactly that one song.
        click(row(list(manager), "Harbor Lights"));
        click(manager.getView().findViewById(R.id.add_playlist_parent));
        PlayListSelectFragment select = page(main, PlayListSelectFragment.class);
        click(row(list(select), "Road trip"));
        await(() -> storedSongs("Road trip").equals(Arrays.asList("Harbor Lights")));
    }
}
