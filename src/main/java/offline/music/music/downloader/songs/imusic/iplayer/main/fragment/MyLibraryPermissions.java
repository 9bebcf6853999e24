/*
 * Guards MyLibraryFragment.startPermissionCheck with the GET_ACCOUNTS permission. It runs directly
 * when the permission is held; otherwise the permission is requested with code 9.
 * onAccountPermissionResult runs it once that code comes back granted.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.Manifest;

final class MyLibraryPermissions {

    private static final String[] accountPermissions = {
            Manifest.permission.GET_ACCOUNTS
    };

    static void requestAccountPermission(MyLibraryFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.startPermissionCheck();
        } else {
            fragment.requestPermissions(accountPermissions, 9);
        }
    }

    static void onAccountPermissionResult(MyLibraryFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 9) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.startPermissionCheck();
            } else {
                // After a denial, showPermissionDialog is chosen when the system offers no
                // rationale, and requestPermissionThenRun when it does.
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                    fragment.showPermissionDialog();
                } else {
                    fragment.requestPermissionThenRun();
                }
            }
        }
    }
}
