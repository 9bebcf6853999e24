/*
 * Requests write storage permission for MainActivity and routes the outcome back to it. If the
 * permission is already held, onStoragePermissionGranted runs at once; otherwise the system prompt
 * is shown. handlePermissionResult ignores other request codes and, on denial, shows either the
 * plain denial dialog or the rationale dialog, depending on whether the system still allows a
 * rationale.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.activity;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

final class StoragePermissionHelper {

    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(MainActivity mainActivity) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) mainActivity, storagePermissions)) {
            mainActivity.onStoragePermissionGranted();
        } else {
            // This request code must match the one checked in handlePermissionResult.
            ActivityCompat.requestPermissions(mainActivity, storagePermissions, 7);
        }
    }

    static void handlePermissionResult(MainActivity mainActivity, int requestCode, int[] grantResults) {
        if (requestCode == 7) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                mainActivity.onStoragePermissionGranted();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(mainActivity, storagePermissions)) {
                mainActivity.showPermissionDenied();
            } else {
                mainActivity.requestPermissionWithRationale();
            }
        }
    }
}
