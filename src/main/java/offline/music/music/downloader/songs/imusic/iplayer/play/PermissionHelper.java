/*
 * Gates liking the current track behind WRITE_EXTERNAL_STORAGE. The request path likes immediately
 * if the permission is held, otherwise it asks with code 12. The result path likes on grant, shows
 * a denial notice when no rationale should be shown, or asks again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.play;

import android.Manifest;
import android.content.Context;

final class PermissionHelper {

    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void requestStoragePermission(PlayerBannerFragment fragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), storagePermissions)) {
            fragment.likeCurrentMusic();
        } else {
            // Request code 12 must match the check in onStoragePermissionResult; results with any
            // other code are ignored there.
            fragment.requestPermissions(storagePermissions, 12);
        }
    }

    static void onStoragePermissionResult(PlayerBannerFragment fragment, int requestCode, int[] grantResults) {
        if (requestCode == 12) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                fragment.likeCurrentMusic();
            } else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                fragment.showStoragePermissionDenied();
            } else {
                fragment.requestStoragePermission();
            }
        }
    }
}
