/*
 * Settings page with one switch that turns the floating play window on or off. The switch starts
 * from PlayerUtils.isFloatEnabled(), and each change is written to FLOAT_WINDOW_ENABLE. When the
 * switch is turned on while FloatWindowManager reports no overlay permission, PermissionsActivity
 * is started.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentBackgroundPlayBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.FloatWindowManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

/**
 * Background play: the floating window switch. Turning it on without the overlay permission
 * opens PermissionsActivity to ask for it.
 */
public class BackgroundPlayFragment extends BaseFragment<FragmentBackgroundPlayBinding>
        implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_background_play;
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
        // The saved state is set before the listener is attached, so filling in the switch neither
        // rewrites the preference nor asks for the permission.
        binding.scFloatWindow.setChecked(PlayerUtils.isFloatEnabled());
        binding.scFloatWindow.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The choice is stored before the permission check, so it stays stored as on while the
        // permission is being requested; turning the switch off only stores false and asks for
        // nothing.
        PrefsHelper.putBoolean2("FLOAT_WINDOW_ENABLE", isChecked);
        if (isChecked && !FloatWindowManager.getInstance().checkPermission(getActivity())) {
            startActivity(new Intent(getActivity(), PermissionsActivity.class));
        }
    }
}
