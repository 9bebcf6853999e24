/*
 * Runs the storage-permission step before the custom-image picker opens. requestStoragePermission
 * calls ThemeFragment.pickImage at once when the permission is already held, or else asks the
 * system with request code 16. The fragment passes the answer to onPermissionResult, which acts
 * only on that same code and then opens the picker or shows one of the fragment's two denial
 * dialogs.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {

    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Request code 16 here must match the check in onPermissionResult, or the answer is ignored.
     */
    static void requestStoragePermission(ThemeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
            target.pickImage();
        } else {
            target.requestPermissions(PERMISSIONS, 16);
        }
    }

    static void onPermissionResult(ThemeFragment target, int requestCode,
                                   int[] grantResults) {
        if (requestCode == 16) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.pickImage();
            } else {
                // When shouldShowRequestPermissionRationale returns false, the plain denial dialog
                // is shown. When it returns true, the dialog whose action asks again is shown.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.showPermissionDenied();
                } else {
                    target.showPermissionRationale();
                }
            }
        }
    }
}
