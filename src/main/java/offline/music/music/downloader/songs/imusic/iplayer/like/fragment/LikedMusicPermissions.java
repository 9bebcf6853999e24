/*
 * Checks the account permission before calling the fragment's startYoutubeImport, and requests it
 * with code 4 when it is missing. The fragment must pass its results to handlePermissionResult,
 * which starts the import on grant, shows a dialog when no rationale applies, and otherwise asks
 * again.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.fragment;

import android.Manifest;
import android.content.Context;

final class LikedMusicPermissions {

	private static final String[] accountPermissions = {
			Manifest.permission.GET_ACCOUNTS};

	static void requestAccountPermission(LikedMusicFragment fragment) {
		if (permissions.dispatcher.PermissionUtils.hasSelfPermissions((Context) fragment.getActivity(), accountPermissions)) {
			fragment.startYoutubeImport();
		} else {
			fragment.requestPermissions(accountPermissions, 4);
		}
	}


	static void handlePermissionResult(LikedMusicFragment fragment, int requestCode, int[] grantResults) {
		switch (requestCode) {
			case 4:
				if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults)) {
					fragment.startYoutubeImport();
				} else if (!permissions.dispatcher.PermissionUtils.shouldShowRequestPermissionRationale(fragment, accountPermissions)) {
					fragment.showAccountPermissionDialog();
				} else {
					fragment.requestAccountPermission();
				}
				break;
		}
	}
}
