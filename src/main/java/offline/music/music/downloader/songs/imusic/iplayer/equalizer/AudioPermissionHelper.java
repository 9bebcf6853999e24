package offline.music.music.downloader.songs.imusic.iplayer.equalizer;

import android.Manifest;
import android.content.Context;

final class AudioPermissionHelper {

    private static final String[] audioPermissions = { Manifest.permission.RECORD_AUDIO };

    /**
     * Either turns the switch on straight away or asks the system for RECORD_AUDIO under request
     * code 2.
     */
    static void requestAudioPermission(EqualizerFragment equalizerFragment) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) equalizerFragment.getActivity(), audioPermissions)) {
            equalizerFragment.enableEqualizer();
        } else {
            // request permission
            equalizerFragment.requestPermissions(audioPermissions, 2);
        }
    }

    static void handlePermissionResult(EqualizerFragment equalizerFragment, int requestCode, int[] grantResults) {
        // Only request code 2, the one sent above, is handled; other results are ignored. A denial
        // opens one of two dialogs, and both turn the switch off on cancel.
        if (requestCode == 2) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
                equalizerFragment.enableEqualizer();
            } else {
                if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(equalizerFragment, audioPermissions)) {
                    // no rationale may be shown any more -> send the user to the app settings
                    equalizerFragment.showPermissionSettingsDialog();
                } else {
                    // the user denied, but "never ask again" hasn't been checked -> ask the user again
                    equalizerFragment.showPermissionRationaleDialog();
                }
            }
        }
    }
}
