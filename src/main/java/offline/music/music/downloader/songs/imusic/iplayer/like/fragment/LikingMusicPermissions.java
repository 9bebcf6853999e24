/*
 * Gates startYoutubeImport behind the account permission and requests it with code 5 when it is
 * missing. On the code 5 result it starts the import if granted, calls showImportPermissionDialog
 * when no rationale should be shown, and otherwise calls checkImportPermission, whose dialog can
 * request again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import android.Manifest;
import android.content.Context;

final class LikingMusicPermissions {

	private static final String[] accountPermissions = {
			Manifest.permission.GET_ACCOUNTS};

	static void requestAccountPermission(LikingMusicFragment fragment) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), accountPermissions)) {
			fragment.startYoutubeImport();
		} else {
			fragment.requestPermissions(accountPermissions, 5);
		}
	}


	static void handlePermissionResult(LikingMusicFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 5:
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
					fragment.startYoutubeImport();
				} else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
					fragment.showImportPermissionDialog();
				} else {
					fragment.checkImportPermission();
				}
				break;
		}
	}
}
