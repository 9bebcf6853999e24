package offline.music.music.downloader.songs.imusic.iplayer;

import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.await;
import static offline.music.music.downloader.songs.imusic.iplayer.TestSupport.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.BaseActivity;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.main.fragment.MainFragment;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * Drives the screens as a user would: they are opened the app's way, their pages found by class, and what shows on
 * them read and tapped, with the main looper run by time after each tap.
 */
public final class Screens {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** The main screen of a later launch (the first-run page was seen), with the stand-in server and the player behind it. */
    public static MainActivity startMain(Intent intent) throws Exception {
        PrefsHelper.putBoolean2("CUSTOMIZED_PAGE_FIRST_USE", false);
        return startFirstRun(intent);
    }

    /** The main screen of the app's first run. */
    public static MainActivity startFirstRun(Intent intent) throws Exception {
        TestSupport.startServer();
        TestSupport.startPlayer();
        return show(Robolectric.buildActivity(MainActivity.class, intent));
    }

    /** The page, opened as the app opens a page when none of its screens shows (in a PlayBannerActivity). */
    public static <T extends BaseFragment> T open(Class<T> page, Bundle arguments) throws Exception {
        return find(start(() -> Navigator.navigateTo(RuntimeEnvironment.getApplication(), page, arguments)), page);
    }

    /** The activity that the navigation starts, created and shown as the system does it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Runnable navigation) throws Exception {
        navigation.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return show(Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent));
    }

    /** The activity shown from its controller; it is closed at the end of the test. */
    public static <T extends Activity> T show(ActivityController<T> controller) {
        TestSupport.checkSession();
        OPENED.add(controller.setup());
        idle();
        return controller.get();
    }

    /** The controller of an activity that start or startMain showed, to move it through its life as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new AssertionError(activity + " was not started here");
    }

    /** Closes the activities shown so far, newest first, as leaving them does. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.remove(i).close();
        }
    }

    /** The newest page of exactly this class in the activity, at any depth, once it has its view. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> page) throws Exception {
        await(() -> find(activity.getSupportFragmentManager(), page) != null);
        return find(activity.getSupportFragmentManager(), page);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> page) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == page && fragment.getView() != null) {
                found = page.cast(fragment);
            } else if (fragment.isAdded()) {
                T child = find(fragment.getChildFragmentManager(), page);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** The page on top of the screen, once it is one of the given class with its view. */
    public static <T extends Fragment> T page(BaseActivity<?> activity, Class<T> type) throws Exception {
        await(() -> type.isInstance(activity.getCurrentFragment()) && activity.getCurrentFragment().getView() != null);
        return type.cast(activity.getCurrentFragment());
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

    /** The row of the list that shows the text, once one does (a RecyclerView is scrolled until one does). */
    public static View row(View list, String text) throws Exception {
        View[] found = new View[1];
        int[] next = {0};
        await(() -> shows((ViewGroup) list, text, found, next));
        return found[0];
    }

    /** The tile that shows the text in the row of the list that shows rowText; the row is found anew until it shows the tile, as the list recycles its rows. */
    public static View tile(View list, String rowText, String text) throws Exception {
        View[] found = new View[1];
        int[] next = {0};
        await(() -> shows(row(list, rowText).findViewById(R.id.recyclerView), text, found, next));
        return found[0];
    }

    /** Whether a row of rows shows the text, kept in found; else a RecyclerView is scrolled on to its next position. */
    private static boolean shows(ViewGroup rows, String text, View[] found, int[] next) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text) != null) {
                found[0] = rows.getChildAt(i);
                return true;
            }
        }
        int count = rows instanceof RecyclerView && ((RecyclerView) rows).getAdapter() != null
                ? ((RecyclerView) rows).getAdapter().getItemCount() : 0;
        if (count > 0) {
            ((RecyclerView) rows).scrollToPosition(next[0]++ % count);
        }
        return false;
    }

    /** The texts shown in the view and below it, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The view in the view or below it that shows exactly the text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Taps the text where it shows under the view: the tap goes to the nearest clickable view that holds it. */
    public static void tap(View view, String text) {
        View target = find(view, text);
        if (target == null) {
            throw new AssertionError(text + " is not shown in " + texts(view));
        }
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        click(target);
    }

    /** Taps the entry of the popup menu that is showing. */
    public static void choose(String title) {
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (title.contentEquals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Taps the confirming button of the question that is showing. */
    public static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Types the name into the new play list dialog that is showing and taps its OK. */
    public static void enterName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.create_playlist_et)).setText(name);
        click(dialog.findViewById(R.id.btn_ok));
    }
}
