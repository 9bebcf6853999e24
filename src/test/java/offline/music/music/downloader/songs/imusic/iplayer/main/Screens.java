package offline.music.music.downloader.songs.imusic.iplayer.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.TestSupport;
import offline.music.music.downloader.songs.imusic.iplayer.dao.LocalPlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.MusicType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.PlaylistDaoProxy;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.DaoSession;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayListDao;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayMusicTableDao;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MainFragment;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayerManager;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * Drives the main screens as a user would: the main screen of a later launch, its tabs, the page on top, list rows,
 * popup menus, all with the main looper run by time (the player's progress and timers re-post themselves).
 */
public final class Screens {
    private static ActivityController<MainActivity> activity;
    private static ServiceController<PlayService> service;

    private Screens() {
    }

    /**
     * Each test starts with no settings (the app keeps its preferences in a static field that outlives a test) and
     * ends with its main screen and player closed (they register on the app's static event bus).
     */
    public static class Session extends ExternalResource {
        @Override
        protected void before() {
            PrefsHelper.getPrefs().edit().clear().commit();
        }

        @Override
        protected void after() {
            if (activity != null) {
                activity.pause().stop().destroy();
                activity = null;
            }
            if (service != null) {
                service.destroy();
                service = null;
            }
        }
    }

    /** The main screen of a later launch (the first-run page was seen) with the stand-in server behind it. */
    public static MainActivity startMain(Intent intent) throws Exception {
        PrefsHelper.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        return startFirstRun(intent);
    }

    /** The main screen of the app's first run. */
    public static MainActivity startFirstRun(Intent intent) throws Exception {
        TestSupport.startServer();
        // The system binds the app's own player service when a screen asks for it.
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(PlayService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service.get().onBind(new Intent(app, PlayService.class)));
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = activity.get();
        idle();
        return main;
    }

    /** A song of the stand-in server's catalogue ("Artist - Title"), stored as the app stores one it lists. */
    public static Music song(String videoId, String title) {
        Music song = new Music();
        song.setTitle(title);
        song.setPath(videoId);
        song.setMusicType(MusicType.YOUTUBE);
        song.setMusicId(-1L);
        MusicLibrary.saveMusic(song);
        return song;
    }

    /** A song file on the device, as the app stores one its scan found; the player can play it. */
    public static Music deviceSong(String title) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), title + ".mp3");
        file.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Music song = new Music();
        song.setTitle(title);
        song.setPath(file.getPath());
        song.setMusicType(MusicType.LOCAL_MP3);
        song.setMusicId(-1L);
        MusicLibrary.saveMusic(song);
        return song;
    }

    /** The player's current song, once one plays. */
    public static String playing() throws Exception {
        await(() -> PlayerManager.getInstance().isPlaying());
        return service.get().getCurrentMusic().getTitle();
    }

    /** A user's play list holding the songs in their order. */
    public static PlayList playList(String name, Music... songs) {
        DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        PlayList list = new PlayList(null, name, 1, 1, "", LocalPlayListType.CUSTOM, 0L);
        session.getPlayListDao().insert(list);
        for (int i = 0; i < songs.length; i++) {
            session.getPlayMusicTableDao().insert(new PlayMusicTable(null, list.getPlayListId(), i, i, songs[i].getMusicId()));
        }
        return list;
    }

    /** The titles of the songs stored in the user's play list of that name (null: Favorites), in their order. */
    public static List<String> storedSongs(String playList) {
        DaoSession session = PlaylistDaoProxy.getInstance().getDaoSession();
        session.clear();
        List<String> titles = new ArrayList<>();
        PlayList list = session.getPlayListDao().queryBuilder().where(playList == null
                ? PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.FAVORITE.ordinal())
                : PlayListDao.Properties.PlayListName.eq(playList)).unique();
        for (PlayMusicTable entry : session.getPlayMusicTableDao().queryBuilder()
                .where(PlayMusicTableDao.Properties.PlayListId.eq(list.getPlayListId()))
                .orderAsc(PlayMusicTableDao.Properties.PlayMusicOrder).list()) {
            titles.add(entry.getMusic().getTitle());
        }
        return titles;
    }

    /** The names of the user's play lists as stored. */
    public static List<String> storedPlayLists() {
        List<String> names = new ArrayList<>();
        for (PlayList list : PlaylistDaoProxy.getInstance().getDaoSession().getPlayListDao().queryBuilder()
                .where(PlayListDao.Properties.LocalPlayListType.eq(LocalPlayListType.CUSTOM.ordinal())).list()) {
            names.add(list.getPlayListName());
        }
        return names;
    }

    /** The main screen's tab page of the given class, after tapping its bottom navigation item. */
    public static <T extends Fragment> T tab(MainActivity main, int navigationId, Class<T> type) throws Exception {
        click(main.findViewById(navigationId));
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainFragment) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The page on top of the main screen, once it is one of the given class. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        await(() -> type.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().getView() != null);
        return type.cast(main.getCurrentFragment());
    }

    /** The title the page shows in its toolbar (a play list's header, or the plain bar of a list page). */
    public static String title(Fragment page) {
        CollapsingToolbarLayout header = page.getView().findViewById(R.id.collapsing_toolbar);
        if (header != null) {
            return String.valueOf(header.getTitle());
        }
        return String.valueOf(((Toolbar) page.getView().findViewById(R.id.toolbar)).getTitle());
    }

    /** The page's list, once it shows at least one row. */
    public static RecyclerView list(Fragment page) throws Exception {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    /** The row of the list that shows the text (the list is scrolled until one does). */
    public static View row(View list, String text) throws Exception {
        RecyclerView recycler = (RecyclerView) list;
        View[] found = new View[1];
        int[] next = {0};
        await(() -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (find(recycler.getChildAt(i), text) != null) {
                    found[0] = recycler.getChildAt(i);
                    return true;
                }
            }
            int count = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
            if (count > 0) {
                recycler.scrollToPosition(next[0]++ % count);
            }
            return false;
        });
        return found[0];
    }

    /** The view below root that shows exactly the text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View view) throws Exception {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Types the name into the new play list dialog that is showing and taps its OK. */
    public static void enterName(String name) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.create_playlist_et)).setText(name);
        click(dialog.findViewById(R.id.btn_ok));
    }

    /** Taps the confirming button of the question that is showing. */
    public static void confirm() throws Exception {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the entry of the popup menu that is showing. */
    public static void choose(String title) throws Exception {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the screens settle: background loads deliver and posted work runs. */
    public static void idle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }
}
