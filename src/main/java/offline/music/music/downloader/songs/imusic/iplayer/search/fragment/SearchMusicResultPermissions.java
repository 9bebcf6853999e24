/*
 * Checks write-storage permission before liking the pending music of a SearchMusicResultFragment,
 * asking the system under request code 13 when it is missing and routing the matching result back
 * to the fragment.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.fragment;

import permissions.dispatcher.PermissionUtils;

final class SearchMusicResultPermissions {
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void likeWithPermissionCheck(SearchMusicResultFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSIONS)) {
            target.likePendingMusic();
        } else {
            target.requestPermissions(PERMISSIONS, 13);
        }
    }

    /**
     * Other request codes are ignored; a grant likes the music, and a denial shows the storage tip
     * when no rationale should be shown, otherwise asks again through the fragment.
     */
    static void onRequestPermissionsResult(SearchMusicResultFragment target, int requestCode, int[] grantResults) {
        if (requestCode == 13) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.likePendingMusic();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showStoragePermissionTip();
            } else {
                target.requestStoragePermission();
            }
        }
    }
}
