/*
 * Settings page that scans for local music through the shared LocalMusicScanner and shows its
 * progress. The fragment is the scanner's listener for its whole life. The start button goes
 * through LocalScanPermissionHelper, whose result is routed in onRequestPermissionsResult, and
 * only the granted path starts a scan. Progress callbacks show the current path, and the result
 * callback hides the spinner and shows the count.
 */
package offline.music.music.downloader.songs.imusic.iplayer.settings;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.FragmentLocalScanBinding;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.LocalMusicScanner;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.ScanListener;
import offline.music.music.downloader.songs.imusic.iplayer.util.PermissionHelper;

/**
 * Scans the device for local music once storage may be read, showing each scanned path and then
 * how many new songs were found.
 */
public class LocalScanFragment extends BaseFragment<FragmentLocalScanBinding> implements ScanListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
        // The listener is registered in onCreate rather than with the views, so callbacks can
        // arrive while no views exist; that is why the callbacks test binding first.
        LocalMusicScanner.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scanner is a single shared instance, so without this removal it would keep this
        // fragment and keep calling it after it is gone.
        LocalMusicScanner.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_scan;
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
        binding.tvStartScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalScanPermissionHelper.requestStoragePermission(LocalScanFragment.this);
            }
        });
        // A scan may still be running from an earlier visit; reading isScanning() here shows the
        // spinner and keeps the button disabled in that case.
        showScanning(LocalMusicScanner.getInstance().isScanning());
    }

    private void showScanning(boolean scanning) {
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
        // scanning starts or stops.
        binding.scanProgress.setVisibility(scanning ? View.VISIBLE : View.INVISIBLE);
        binding.tvStartScan.setEnabled(!scanning);
    }

    public void onStoragePermissionGranted() {
        // The spinner is shown before scanLocal is called, so the button is disabled at once and a
        // second tap cannot start another scan.
        showScanning(true);
        LocalMusicScanner.getInstance().scanLocal(getAppContext());
    }

    public void onStoragePermissionDenied() {
        PermissionHelper.showDialogWithAction(getActivity(), R.string.permission_dialog_storage_content, new Runnable() {
            @Override
            public void run() {
                LocalScanPermissionHelper.requestStoragePermission(LocalScanFragment.this);
            }
        });
    }

    public void onStoragePermissionNeverAskAgain() {
        // Here the dialog only explains and offers no retry, since Android does not show the
        // request again after "never ask again".
        PermissionHelper.showDialog(getActivity(), R.string.permission_dialog_storage_content);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocalScanPermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onScanProgress(String filePath, int progress) {
        if (binding != null) {
            binding.tvScanStatus.setText(filePath);
        }
    }

    @Override
    public void onScanResult(List<Music> musics) {
        if (binding != null) {
            showScanning(false);
            binding.tvScanStatus.setText(getString(R.string.local_scan_result, musics.size()));
        }
    }

    @Override
    public void onScanComplete() {
    }
}
