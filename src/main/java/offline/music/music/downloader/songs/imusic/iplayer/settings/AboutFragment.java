/*
 * Shows the app's version on a settings page. initViews wires the toolbar's back button to
 * finish() and fills the version label from the package manager's record for this app's own
 * package.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentAboutBinding;

/**
 * About page: the app's name and version.
 */
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override
    protected View getRootView() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String versionName;
        try {
            versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of the app's own package fails, the version falls back to an empty
            // name, so the label is still set through the about_version format instead of the page
            // failing.
            versionName = "";
        }
        binding.tvVersion.setText(getString(R.string.about_version, versionName));
    }
}
