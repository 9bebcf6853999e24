/*
 * First-launch screen with a start button and a privacy-policy link. Start opens MainActivity,
 * finishes the host activity and records that the first start is over, so SplashActivity shows the
 * regular splash next time. The link opens the policy page through Navigator and stays on this
 * screen.
 */
package offline.music.music.downloader.songs.imusic.iplayer.splash;

import android.net.Uri;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SplashBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.activity.MainActivity;
import offline.music.music.downloader.songs.imusic.iplayer.util.Navigator;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class SplashFirstFragment extends BaseFragment<SplashBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_first;
    }

    @Override
    protected void initViews() {
        binding.firstButton.setOnClickListener(this);
        binding.privateText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_first_btn:
                Navigator.startActivityOf(MainActivity.class, getActivity());
                getActivity().finish();
                // The flag is written only when the button is pressed, so leaving the app from
                // this screen brings it back on the next launch.
                PrefsHelper.putBoolean2("PREFS_KEY_FIRST_START", false);
                break;

            case R.id.splash_private_txt:
                // Nothing is recorded here, so the user remains on the first-launch screen.
                Navigator.openUri(getActivity(), Uri.parse("https://policy.example/privacy"));
                break;
        }
    }

}
