/*
 * Runs the fragment's checkAccountLogin only once the GET_ACCOUNTS permission is held.
 * requestAccountPermission calls it at once or requests the permission with code 8.
 * onAccountPermissionResult, fed the fragment's permission result, calls it on a grant.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.Manifest;

final class MePermissions {

    private static final String[] accountPermissions = {
            Manifest.permission.GET_ACCOUNTS
    };

    static void requestAccountPermission(MeFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), accountPermissions)) {
            fragment.checkAccountLogin();
        } else {
            fragment.requestPermissions(accountPermissions, 8);
        }
    }

    static void onAccountPermissionResult(MeFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 8) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.checkAccountLogin();
            } else {
                // A denial with no rationale due leads to showAccountPermissionDialog; when a
                // rationale is due, importPlaylistWithPermission runs instead.
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
                    fragment.showAccountPermissionDialog();
                } else {
                    fragment.importPlaylistWithPermission();
                }
            }
        }
    }
}
