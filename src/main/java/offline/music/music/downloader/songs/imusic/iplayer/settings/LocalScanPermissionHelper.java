/*
 * Runs the storage read permission request for LocalScanFragment and reports the outcome back to
 * it as granted, denied or never-ask-again. If the permission is already held, granted is called
 * at once. Otherwise the fragment requests it with code 6 and must pass its result to
 * onStoragePermissionResult, which ignores other codes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import permissions.dispatcher.PermissionUtils;

final class LocalScanPermissionHelper {

    private static final String[] storagePermissions = new String[]{ "android.permission.READ_EXTERNAL_STORAGE" };

    static void requestStoragePermission(LocalScanFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.onStoragePermissionGranted();
        } else {
            fragment.requestPermissions(storagePermissions, 6);
        }
    }

    static void onStoragePermissionResult(LocalScanFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 6) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                fragment.onStoragePermissionGranted();
            } else {
                // A refusal with no rationale left to show is treated as a permanent denial.
                if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                    fragment.onStoragePermissionDenied();
                } else {
                    fragment.onStoragePermissionNeverAskAgain();
                }
            }
        }
    }
}
