/*
 * Puts two download actions of OnlineArtistSongsFragment behind write-external-storage:
 * downloadAll uses request code 11 and downloadSelected uses code 10. Each action runs immediately
 * when the permission is already held. onStoragePermissionResult routes a returned code back to
 * the matching action on a grant. On denial it shows the denied message, or calls the fragment's
 * requestStoragePermission when a rationale is due.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.Manifest;

final class OnlineArtistSongsPermissions {

    /**
     * Checked by the code-10 path, which leads to downloadSelected.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Holds the same single permission and is used by the code-11 path for downloadAll.
     */
    private static final String[] storagePermissionsCopy = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestWritePermissionForDownload(OnlineArtistSongsFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissionsCopy)) {
            fragment.downloadAll();
        } else {
            fragment.requestPermissions(storagePermissionsCopy, 11);
        }
    }

    static void requestStoragePermissionForSongs(OnlineArtistSongsFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.downloadSelected();
        } else {
            fragment.requestPermissions(storagePermissions, 10);
        }
    }

    static void onStoragePermissionResult(OnlineArtistSongsFragment fragment, int requestCode, int[] grantResults) {
        // Codes other than 10 and 11 match no case and have no effect, so a code changed in a
        // request method must be changed here too.
        switch (requestCode) {
            case 11:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.downloadAll();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissionsCopy)) {
                        fragment.showStoragePermissionDenied();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
            case 10:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.downloadSelected();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                        fragment.showStoragePermissionDenied();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
        }
    }
}
