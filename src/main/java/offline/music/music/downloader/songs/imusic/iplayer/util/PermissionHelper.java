package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

/**
 * Permission helper
 */
public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the action, then reports whether the permission is still missing.
     *
     * @param context context
     * @param runnable action
     * @param permission permission
     *
     * @return true if the permission is not granted, false if it is granted or an argument is missing
     */
    public static boolean checkPermissionAndRun(Context context, Runnable runnable, String permission) {
        if (context == null || runnable == null || TextUtils.isEmpty(permission))
            return false;

        runnable.run();

        return !hasPermission(context, permission);
    }

    /**
     * Shows the permission dialog and runs the action on its result
     *
     * @param activity context
     * @param msgId notice message id
     * @param runnable action
     */
    public static void showDialogWithAction(Activity activity, int msgId, Runnable runnable) {

        DialogHelper.showPermissionDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {
                runnable.run();
            }
        }, msgId);

    }

    /**
     * Shows permission dialog
     * @param activity context
     * @param msgId notice message id
     */
    public static void showDialog(Activity activity,int msgId) {

        DialogHelper.showPermissionDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new DialogHelper.ResultCallback() {
            @Override
            public void onResult(Object result) {

                Navigator.openAppSettings();
            }
        }, msgId);

    }
}
