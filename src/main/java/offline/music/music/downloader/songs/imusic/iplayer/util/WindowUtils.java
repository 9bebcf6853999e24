/*
 * Helpers that find the Activity behind a Context, hide the action bar and system bars, and scale
 * a color's alpha. getActivity and getAppCompatActivity unwrap wrapper contexts recursively, and
 * the fullscreen methods rely on them to reach the window. The fullscreen and navigation methods
 * return early on a null context or when no activity is found, except applyFullscreen's
 * non-FragmentActivity branch.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;

public class WindowUtils {
    /**
     * Hides the support action bar with its animation turned off, then optionally sets fullscreen
     * and no-limits layout flags on the window.
     */
    public static void applyFullscreen(Context context, boolean hideActionBar, boolean hideWindowSystemUI) {
        if (hideActionBar) {
            AppCompatActivity activity = getAppCompatActivity(context);
            if (activity != null) {
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.hide();
                }
            }
        }

        if (hideWindowSystemUI) {
            // A FragmentActivity context is used directly; any other context is unwrapped through
            // getActivity to reach its window.
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ((FragmentActivity) context).getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                WindowUtils.getActivity(context).getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                WindowUtils.getActivity(context).getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Follows the getBaseContext chain through ContextWrappers until an Activity is found; returns
     * null for a null context or when the chain ends without one.
     */
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        return null;
    }

    public static void hideNavigation(Context context) {
        if (context == null) {
            return;
        }

        // From API 19 immersive sticky mode is added, so the navigation bar reappears briefly on a
        // swipe and hides again; earlier versions use only the hide flag.
        int flag = (Build.VERSION.SDK_INT >= 19)
                ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        // Replaces all system UI visibility flags rather than adding to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    public static void setFullscreenFlag(Context context) {
        if (context == null) {
            return;
        }

        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        // ORs FULLSCREEN into the existing attributes so other window flags are kept.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Unlike getActivity, unwraps only the support ContextThemeWrapper, so an AppCompatActivity
     * behind any other wrapper type yields null.
     */
    public static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Multiplies only the alpha channel and keeps red, green and blue; e.g. alpha 128 with factor
     * 0.5 becomes 64.
     */
    public static int adjustColorAlpha(int color, float alphaFactor) {
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        int modifiedAlpha = (int) (Color.alpha(color) * alphaFactor);

        return Color.argb(modifiedAlpha, red, green, blue);
    }
}
