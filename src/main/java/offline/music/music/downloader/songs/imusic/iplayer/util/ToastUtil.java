package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Method;

public class ToastUtil {

    private static Toast toast;
    private static Toast windowToast;

    private static Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(AppContextHolder.getContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static void showToast(int resId) {
        getToast().setText(resId);
        getToast().show();
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showToast(String text) {
        getToast().setText(text);
        getToast().show();
    }

    public static void showSystemToast(int resId) {
        try {
            if (windowToast == null) {
                windowToast = Toast.makeText(AppContextHolder.getContext(), "", Toast.LENGTH_LONG);
            }
            Method getParams = Class.forName("android.widget.Toast").getDeclaredMethod("getWindowParams");
            WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) getParams.invoke(windowToast);
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            windowToast.setText(resId);
            windowToast.show();
        } catch (Exception e) {

        }
    }
}
