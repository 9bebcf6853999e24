/*
 * Entry screen that puts one of two splash fragments into a single container. It shows the
 * first-launch fragment while PREFS_KEY_FIRST_START is still true, and the regular splash
 * otherwise. On every resume it asks PreloadService to initialize the splash and save the file
 * cache, and sends PlayService an action to cancel the exit notification.
 */
package offline.music.music.downloader.songs.imusic.iplayer.splash;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseActivity;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FrameBinding;
import offline.music.music.downloader.songs.imusic.iplayer.service.PlayService;
import offline.music.music.downloader.songs.imusic.iplayer.service.PreloadService;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class SplashActivity extends BaseActivity<FrameBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.common_content_layout;
    }

    @Override
    protected void initViews() {
        // The flag defaults to true, and SplashFirstFragment's start button sets it to false.
        if (PrefsHelper.getBoolean2("PREFS_KEY_FIRST_START", true)) {
            // commitAllowingStateLoss avoids an exception if state was already saved, but the
            // replacement may then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.common_content, new SplashFirstFragment()).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.common_content, new SplashFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These requests repeat on every resume, not only when the activity is created.
        PreloadService.start(this, "INIT_SPLASH");
        PreloadService.start(getApplicationContext(), "SAVE_FILE_CACHE");

        PlayService.startFromAction(getApplicationContext(), "offline.music.music.downloader.songs.imusic.iplayer.ACTION_CANCEL_EXIT_NOTIFY");
    }
}
