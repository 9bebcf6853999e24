/*
 * Protects two actions of BasePlayListFragment with write-external-storage. requestWriteAndScan
 * runs openLikeAll, asking with request code 0 when the permission is missing, and
 * requestWriteAndExport runs bindPlayService, asking with code 1. The fragment passes its
 * permission result to onStoragePermissionResult, which reruns the matching action on a grant. On
 * denial it shows the denied message when no rationale is due, or calls requestStoragePermission
 * when one is.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.Manifest;

import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

final class PlayListPermissions {

    /**
     * Array for the code-0 path, which leads to openLikeAll.
     */
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Array for the code-1 path (bindPlayService); it holds the same permission as
     * storagePermissions.
     */
    private static final String[] storagePermissionsCopy = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static <D extends IPlayList> void requestWriteAndExport(BasePlayListFragment<D> fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissionsCopy)) {
            fragment.bindPlayService();
        } else {
            fragment.requestPermissions(storagePermissionsCopy, 1);
        }
    }

    static <D extends IPlayList> void requestWriteAndScan(BasePlayListFragment<D> fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.openLikeAll();
        } else {
            fragment.requestPermissions(storagePermissions, 0);
        }
    }

    static <D extends IPlayList> void onStoragePermissionResult(BasePlayListFragment<D> fragment,
                                                                int requestCode, int[] grantResults) {
        // A code other than 0 or 1 matches no case and the result is dropped; the codes here must
        // match those passed to requestPermissions above.
        switch (requestCode) {
            case 0:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openLikeAll();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                        fragment.showStoragePermissionDenied();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
            case 1:
                if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.bindPlayService();
                } else {
                    if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissionsCopy)) {
                        fragment.showStoragePermissionDenied();
                    } else {
                        fragment.requestStoragePermission();
                    }
                }
                break;
        }
    }
}
