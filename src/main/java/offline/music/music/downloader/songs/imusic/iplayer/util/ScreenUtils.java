package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import offline.music.music.downloader.songs.imusic.iplayer.data.FloatPair;

public class ScreenUtils {

    private static Context context;

    private static int screenWidth = 0;

    private static int screenHeight = 0;

    private static int statusBarHeight = 0;

    private static FloatPair cachedDimens = null;

    public static void setContext(Context activity) {
        context = activity;
    }

    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            statusBarHeight = 72;
            int resourceId = 0;
            try {
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                resourceId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (IllegalAccessException | InstantiationException | NoSuchFieldException | ClassNotFoundException e) {
                // keep the default height
            }
        }
        return statusBarHeight;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            screenHeight = 1920;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                screenHeight = dm.heightPixels;
            }
        }
        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            screenWidth = 1080;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
            }
        }
        return screenWidth;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static FloatPair getDimens() {
        if (cachedDimens == null) {
            cachedDimens = new FloatPair();
            cachedDimens.second = getScreenWidth() * 0.33888888f;
            cachedDimens.first = getScreenWidth() * (4f / 9f);
        }
        return cachedDimens;
    }
}
