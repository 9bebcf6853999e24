package offline.music.music.downloader.songs.imusic.iplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.play.PlayBannerActivity;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;

/**
 * Shared by the screen tests: a page opened the app's way (Navigator, which starts PlayBannerActivity when no
 * screen is showing), the pages it shows found by class, and what a user reads and taps on them.
 */
public final class Screens {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static ServiceController<PlayService> player;

    private Screens() {
    }

    /** Closes the activities that open started and the player (the app keeps its live activities in a static list). */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) {
                OPENED.get(i).pause().stop().destroy();
            }
        }
        OPENED.clear();
        if (player != null) {
            player.destroy();
            player = null;
        }
    }

    /** The page, opened as the app opens a page when none of its screens shows. */
    public static <T extends BaseFragment> T open(Class<T> page, Bundle arguments) {
        return find(start(() -> Navigator.navigateTo(RuntimeEnvironment.getApplication(), page, arguments)), page);
    }

    /** The activity that the navigation starts from outside the app's screens (a PlayBannerActivity). */
    public static FragmentActivity start(Runnable navigation) {
        Application app = RuntimeEnvironment.getApplication();
        navigation.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PlayBannerActivity> controller = Robolectric.buildActivity(PlayBannerActivity.class, intent).setup();
        OPENED.add(controller);
        idle();
        return controller.get();
    }

    /** The player service that the pages bind to from now on (Robolectric binds none by itself). */
    public static PlayService bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        player = Robolectric.buildService(PlayService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), player.get().onBind(null));
        return player.get();
    }

    /** The newest page of exactly this class in the activity, at any depth, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> page) {
        return find(activity.getSupportFragmentManager(), page);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> page) {
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == page) {
                found = page.cast(fragment);
            } else if (fragment.isAdded()) {
                T child = find(fragment.getChildFragmentManager(), page);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** The texts of the shown text views in the view and below it, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown row (a child of the list) that holds the text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not shown in " + texts(list));
    }

    /** Taps the text where it shows under the view: the tap goes to the nearest clickable view that holds it. */
    public static void tap(View view, String text) {
        View target = findText(view, text);
        if (target == null) {
            throw new AssertionError(text + " is not shown in " + texts(view));
        }
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the entry with this title in the popup menu that is showing over the activity. */
    public static void choose(Activity activity, String title) {
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            ListView list = findList(window);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                    list.performItemClick(null, i, 0);
                    idle();
                    return;
                }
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

    /** Runs the main looper by time (screens debounce and the player re-posts) until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs what the main looper has due, by time (the player's progress re-posts itself). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
