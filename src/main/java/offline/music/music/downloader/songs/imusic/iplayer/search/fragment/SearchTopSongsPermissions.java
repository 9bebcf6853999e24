/*
 * Checks write-storage permission before SearchTopSongsFragment starts a like download, asking the
 * system under request code 15 when it is missing and routing the matching result back to the
 * fragment.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import permissions.dispatcher.PermissionUtils;

final class SearchTopSongsPermissions {
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void request(SearchTopSongsFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
            target.bindPlayService();
        } else {
            target.requestPermissions(PERMISSIONS, 15);
        }
    }

    /**
     * Other request codes are ignored; a grant calls bindPlayService, and a denial shows the
     * rationale dialog when no rationale should be shown, otherwise asks again with a retry
     * dialog.
     */
    static void handleResult(SearchTopSongsFragment target, int requestCode, int[] grantResults) {
        if (requestCode == 15) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.bindPlayService();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showStorageRationale();
            } else {
                target.requestStoragePermission();
            }
        }
    }
}
