/*
 * Checks account permission before starting the YouTube import of a SearchRecordFragment, asking
 * the system under request code 14 when it is missing and sending the matching result back to the
 * fragment.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import permissions.dispatcher.PermissionUtils;

final class SearchRecordPermissions {
    private static final String[] PERMISSIONS = {"android.permission.GET_ACCOUNTS"};

    static void requestPermissions(SearchRecordFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
            target.startYoutubeImport();
        } else {
            target.requestPermissions(PERMISSIONS, 14);
        }
    }

    /**
     * Other request codes are ignored; a grant starts the import, and a denial shows the account
     * dialog when no rationale should be shown, otherwise asks again.
     */
    static void handlePermissionsResult(SearchRecordFragment target, int requestCode, int[] grantResults) {
        if (requestCode == 14) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.startYoutubeImport();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showAccountPermissionDialog();
            } else {
                target.requestAccountPermission();
            }
        }
    }
}
