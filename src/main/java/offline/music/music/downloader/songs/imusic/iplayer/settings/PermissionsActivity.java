/*
 * Asks the user to allow drawing over other apps, opening the matching system settings page on OK
 * and closing on cancel. After OK, onPause hides the window while settings are in front. On
 * return, onResume checks the permission, starts PlayService with the float-permission action and
 * reports usage if it was granted, then finishes either way.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.UsageStats;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.util.FloatWindowManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.RomChecker;

public class PermissionsActivity extends AppCompatActivity implements View.OnClickListener {

	private boolean permissionRequested = false;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_float_permission);
		bindClickListeners();
	}

	private void bindClickListeners() {
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_ok:
				openOverlaySettings(this);
				PlayerUtils.markPermissionRequested("");
				permissionRequested = true;
				break;
		}
	}

	private void openOverlaySettings(Context context) {
		// Below API 23, vendor ROM checks choose a settings page, and a ROM matching none of them
		// opens nothing. API 23 and up always uses the common path.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (RomChecker.isMiuiRom()) {
				FloatWindowManager.applyMiuiPermission(context);
			} else if (RomChecker.isMeizuRom()) {
				FloatWindowManager.applyMeizuPermission(context);
			} else if (RomChecker.isHuaweiRom()) {
				FloatWindowManager.applyHuaweiPermission(context);
			} else if (RomChecker.is360Rom()) {
				FloatWindowManager.apply360Permission(context);
			}
		} else {
			FloatWindowManager.applyCommonPermission(context);
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// The flag is set only after OK, so the onResume that follows onCreate leaves the screen
		// open.
		if(permissionRequested) {
			if (FloatWindowManager.getInstance().checkPermission(this)) {
				PlayService.startFromAction(this, "offline.music.music.downloader.songs.imusic.iplayer.ACTION_MEDIA_FLOAT_PERMISSION");
				UsageStats.reportFloatEnabledUser();
			}
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nothing is hidden while finishing, or before OK has been pressed.
		if(isFinishing() || !permissionRequested)
			return;

		try {
			Window window = getWindow();
			WindowManager.LayoutParams windowParams = window.getAttributes();
			// On API 24 and up the window becomes fully transparent with no dim; earlier levels
			// only set screen brightness to zero. Any failure here is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				windowParams.alpha = 0;
				windowParams.dimAmount = 0;
				window.setAttributes(windowParams);
			} else {
				windowParams.screenBrightness = 0;
				window.setAttributes(windowParams);
			}
		} catch (Exception e) {

		}
	}
}
