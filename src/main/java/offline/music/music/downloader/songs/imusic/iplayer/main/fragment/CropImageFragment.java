/*
 * Lets the user crop an image given by a Uri and save the result. initViews reads the Uri and an
 * optional action from the arguments, sets the crop frame to the screen's real proportions for
 * "THEME_CROP" or to a square otherwise, and loads the image on an io thread. The save button
 * reloads the bitmap, crops it, and writes it as JPEG to a Uri from MediaFileUtils chosen by the
 * action. On success it returns the saved Uri as result 2001 and closes; on error it only hides
 * the progress bar.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import rx.Single;
import rx.Subscription;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.CropImageBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.MediaFileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.widget.simplecropview.CropImageView;

public class CropImageFragment extends BaseFragment<CropImageBinding> implements View.OnClickListener {

    private Uri imageUri;
    /**
     * Used both to pick the output entry and to encode the cropped bitmap.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /**
     * Replaced in initViews by the "ACTION" argument, which is null when newInstance was given an
     * empty action, so getOutputUri compares it null-safely.
     */
    private String action = "";

    public static CropImageFragment newInstance(Uri imageUri, String action) {
        CropImageFragment fragment = new CropImageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", imageUri);
        // An empty or null action is not stored, so the screen falls back to the square crop.
        if (!TextUtils.isEmpty(action))
            bundle.putString("ACTION", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crop_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useThemeBackground = true;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Without arguments, no buttons are wired and no image is loaded, but the fragment
            // stays open.
            return;
        }
        imageUri = bundle.getParcelable("DATA");
        if (imageUri == null) {
            finish();
            return;
        }
        action = bundle.getString("ACTION");
        initSaveButton();
        initRotateButtons();
        loadImage();
    }

    private void initSaveButton() {
        binding.setWallpaper.setOnClickListener(this);
    }

    private void initRotateButtons() {
        binding.turnRight.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        if (TextUtils.equals("THEME_CROP", action)) {
            Point point = new Point();
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                // getRealSize includes the system bars, so a 1080×2340 display gives a 1080:2340
                // crop frame. If there is no window manager, no custom ratio is set.
                display.getRealSize(point);
                binding.cropImageView.setCustomRatio(point.x,point.y,0);
            }
        }else {
            binding.cropImageView.setCustomRatio(1,1,0);
        }
    }

    private void loadImage() {
        // Loads through a thumbnail on an io thread; the result needs no handling on the main
        // thread.
        binding.cropImageView.load(imageUri)
                .useThumbnail(true)
                .setCallback(null)
                .build()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // nothing to do once the image is loaded
                    }
                });
    }

    public Uri getOutputUri() {
        Uri outputUri;
        if (action!=null&&action.equals("THEME_CROP")) {
            // A theme crop and an ordinary crop go to different output entries.
            outputUri = MediaFileUtils.insertCustomThemeImage(getAppContext(), compressFormat);
        } else {
            outputUri = MediaFileUtils.insertScreenshot(getAppContext(), compressFormat);
        }
        return outputUri;
    }

    private Subscription cropAndSave() {
        showProgress();
        // The bitmap is reloaded from the Uri, and getOutputUri runs inside flatMap, so an output
        // entry is created only once a bitmap has loaded.
        return binding.cropImageView.loadBitmap(imageUri)
                .build()
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return saveBitmap((Bitmap) o);
                    }

                    public Single<Uri> saveBitmap(Bitmap bitmap) {
                        return binding.cropImageView.setBitmap(bitmap)
                                .setFormat(compressFormat)
                                .saveTo(getOutputUri());
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleUri((Uri) o);
                    }

                    public void handleUri(Uri uri) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("DATA", uri);
                        // The caller receives the saved Uri under "DATA" with result code 2001
                        // before the fragment closes.
                        setFragmentResult(2001, bundle);
                        finish();
                    }

                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                    public void handleError(Throwable tr) {
                        // On failure the progress bar is hidden and the screen stays open, so the
                        // user can try again.
                        hideProgress();
                    }
                });
    }

    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // INVISIBLE keeps the bar's layout space, so the views around it do not shift.
        binding.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_wallpaper:
                // Each tap starts a new crop-and-save.
                cropAndSave();
                break;
            case R.id.turn_right:
                binding.cropImageView.rotateImage(CropImageView.Rotation.ROTATE_90D, 200);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean usesStatusBarPadding() {
        return true;
    }
}
