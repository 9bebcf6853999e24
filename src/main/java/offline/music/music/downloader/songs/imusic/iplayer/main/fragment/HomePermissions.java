/*
 * Gates the fragment's startLikeDownload behind the write-external-storage permission.
 * requestStoragePermission runs it at once when the permission is held, or else asks for it with
 * request code 3. The fragment must pass its permission result to onStoragePermissionResult, which
 * runs the action on a grant or picks one of two denial paths.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.Manifest;

final class HomePermissions {

    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(HomeFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.startLikeDownload();
        } else {
            fragment.requestPermissions(storagePermissions, 3);
        }
    }

    /**
     * A grant runs startLikeDownload, the same call made when the permission is already held.
     */
    static void onStoragePermissionResult(HomeFragment fragment, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored, so the 3 passed to requestPermissions
        // above must stay in step with this check.
        if (requestCode == 3) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startLikeDownload();
            } else {
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                    fragment.showStoragePermissionDenied();
                } else {
                    fragment.showStoragePermissionRationale();
                }
            }
        }
    }
}
