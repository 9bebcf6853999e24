/*
 * Settings screen that saves switch states as boolean preferences and opens sub-screens from its
 * rows. initViews wires the listeners, shows the like section only when that feature is enabled,
 * loads the switch states, and fills in the cache size and video resolution labels. A preference
 * listener is registered in initViews and removed in onDestroy. While the fragment is alive, it
 * refreshes the resolution label whenever "DEFAULT_VIDEO_RES_ID" changes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.android.business.video.StreamQuality;

import java.io.IOException;
import java.text.DecimalFormat;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.SettingsBinding2;
import offline.music.music.downloader.songs.imusic.iplayer.util.DialogHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.MediaFileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class SettingsFragment extends BaseFragment<SettingsBinding2> implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.settingScan.setOnClickListener(this);
        binding.settingBackgroundPlay.setOnClickListener(this);
        binding.scLockscreen.setOnCheckedChangeListener(this);
        binding.scWifiDlOnly.setOnCheckedChangeListener(this);
        binding.scWifiPlay.setOnCheckedChangeListener(this);
        binding.settingLikeQuality.setOnClickListener(this);
        binding.settingClearCache.setOnClickListener(this);
        binding.settingLanguage.setOnClickListener(this);

        // The Wi-Fi download switch is loaded only inside the like section. Without that feature,
        // the title falls back to the common play string.
        if (PlayerUtils.isLikeFeatureEnabled()) {
            binding.likeSettingsLayout.setVisibility(View.VISIBLE);
            binding.likeSettingsDivider.setVisibility(View.VISIBLE);
            binding.playSettingsTitle.setText(R.string.settings_play_and_like);
            binding.likeSettingsLayout.setVisibility(View.VISIBLE);
            binding.settingLikeQuality.setVisibility(View.VISIBLE);
            binding.scWifiDlOnly.setChecked(PlayerUtils.isWifiDownloadOnly());
        } else {
            binding.playSettingsTitle.setText(R.string.common_play);
        }

        // The checked listeners are attached above, so each setChecked here fires onCheckedChanged
        // and writes the value just read back to its key.
        binding.scLockscreen.setChecked(PlayerUtils.isLockerEnabled());
        binding.scWifiPlay.setChecked(PlayerUtils.isVideoWifiOnly());

        refreshCacheSize();
        refreshResolutionLabel();

        // The listener is held in a field because SharedPreferences keeps only a weak reference to
        // registered listeners.
        PrefsHelper.getPrefs().registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    private void refreshResolutionLabel() {
        // The stored int is an ordinal into StreamQuality.values(), defaulting to STANDARD's
        // ordinal. A stored 0, for example, picks the first declared constant.
        int resId = PrefsHelper.getInt2("DEFAULT_VIDEO_RES_ID", StreamQuality.STANDARD.ordinal());
        StreamQuality quality = StreamQuality.values()[resId];
        binding.tvVideoResolution.setText(quality.title);
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the resolution key triggers a refresh; every other key is ignored.
            switch (key) {
                case "DEFAULT_VIDEO_RES_ID":
                    refreshResolutionLabel();
                    break;
            }

        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to its own preference key, and the new state is saved as soon as it
        // flips.
        switch (buttonView.getId()) {
            case R.id.sc_lockscreen:
                PrefsHelper.putBoolean2("LOCKER_ENABLE", isChecked);
                break;
            case R.id.sc_wifi_dl_only:
                PrefsHelper.putBoolean2("WIFI_DOWNLOAD_ONLY", isChecked);
                break;
            case R.id.sc_wifi_play:
                PrefsHelper.putBoolean2("VIDEO_WIFI_ONLY", isChecked);
                break;
        }
    }

    @Override protected View getRootView() {
        return binding.toolbar;
    }

    @Override protected boolean usesStatusBarPadding() {
        return true;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_background_play:
                openFragment(new BackgroundPlayFragment());
                break;
            case R.id.setting_language:
                openFragment(new ChangeLanguageFragment());
                break;
            case R.id.setting_clear_cache:
                // Confirming the dialog clears the cache. An IOException is dropped and the size
                // is re-read anyway, so the label shows whatever remains.
                DialogHelper.showClearCacheDialog(getActivity(), new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        try {
                            MediaFileUtils.clearCache(getActivity());
                        } catch (IOException e) {
                        }
                        refreshCacheSize();
                    }
                });
                break;
            case R.id.setting_like_quality:
                openFragment(LikeQualityFragment.newInstance(true));
                break;
            case R.id.setting_scan:
                openFragment(new LocalScanFragment());
                break;
        }
    }

    private void refreshCacheSize() {
        // Converts bytes to megabytes by dividing by 1024 twice. For example, 1,572,864 bytes
        // gives 1.5, which shows as "1.50M"; the decimal separator follows the default locale.
        float cacheSize = MediaFileUtils.getDirectorySize(FileUtils.getCacheDirectory(getAppContext())) / 1024f / 1024f;
        DecimalFormat format = new DecimalFormat("0.00");
        binding.tvCacheSize.setText(format.format(cacheSize) + "M");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener registered in initViews so it stops updating a destroyed
        // fragment's views.
        PrefsHelper.getPrefs().unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }
}
