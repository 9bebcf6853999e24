/*
 * Previews a blurred and dimmed version of an image given by Uri and saves the result as a new
 * picture. The Uri arrives under the "DATA" argument set by newInstance. Two seek bars store their
 * progress in fields, which drive a live preview through image alpha and a mask view. Saving loads
 * the image again at a tenth of the screen size, applies the same progress values with StackBlur
 * and BitmapUtils on an IO thread, writes the bitmap out, returns the new Uri as fragment result
 * 2001 and finishes.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import rx.functions.Action1;
import rx.functions.Func1;

import java.io.FileNotFoundException;
import java.io.OutputStream;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.base.BaseFragment;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.BlurImageBinding;
import offline.music.music.downloader.songs.imusic.iplayer.util.BitmapUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.MediaFileUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.StackBlur;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.BlurTransformation;
import offline.music.music.downloader.songs.imusic.iplayer.widget.simplecropview.util.ImageSaveUtils;

/**
 * Preview panel for blurring an image and saving it as wallpaper.
 */
public class BlurImageFragment extends BaseFragment<BlurImageBinding>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  /**
   * Divisor applied to the screen size when loading the images.
   */
  private static int SAMPLE_DIVISOR = 10;

  private Uri imageUri;
  /**
   * The same format both creates the destination Uri and compresses into it, so the file matches
   * its entry.
   */
  private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.WEBP;

  /**
   * Blur progress
   */
  private int blurProgress = 0;

  /**
   * Transparency progress
   */
  private int alphaProgress = 0;

  public static BlurImageFragment newInstance(Uri imagePath) {
    BlurImageFragment fragment = new BlurImageFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("DATA", imagePath);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_blur_image;
  }

  @Override
  protected boolean usesStatusBarPadding() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    useThemeBackground = true;
  }

  @Override
  protected void initViews() {
    // The seek bar listeners must be attached before loadImages, because its setProgress calls
    // trigger onProgressChanged, which applies the starting blur and mask to the preview.
    setupClickListeners();
    setupSeekBars();
    loadImages();
  }

  /**
   * Monitor cancel and save buttons.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;

      case R.id.set_wallpaper:
        saveWallpaper();
        break;
    }
  }

  /**
   * MAX_ALPHA is the top of the image alpha range; BLUR_DOWNSCALE halves the transparency progress
   * both in the preview mask and in the saved bitmap.
   */
  private final int MAX_ALPHA = 255;
  private final int BLUR_DOWNSCALE = 2;

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
    // Each bar stores its progress in a field so that processAndSave can reuse it when saving.
    switch (seekBar.getId()) {
      case R.id.ambiguity_seekbar:
        blurProgress = progress;
        applyBlur();
        break;

      case R.id.transparency_seekbar:
        alphaProgress = progress;
        applyAlpha();
        break;

    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }

  private void setupClickListeners() {
    binding.ivBack.setOnClickListener(this);
  }

  private void setupSeekBars() {
    binding.setWallpaper.setOnClickListener(this);
    binding.ambiguitySeekbar.setOnSeekBarChangeListener(this);
    binding.transparencySeekbar.setOnSeekBarChangeListener(this);
  }

  private void loadImages() {
    Bundle bundle = getArguments();
    // Without arguments or a Uri nothing is loaded and the seek bars keep their starting values.
    if (bundle == null) {
      return;
    }
    imageUri = bundle.getParcelable("DATA");
    if(imageUri == null) {
      return;
    }
    showLoading();

    // Downscaled copy of the image
    GlideHelper.with(getAppContext())
            .load(imageUri)
            .apply(new RequestOptions().override(ScreenUtils.getScreenWidth() / SAMPLE_DIVISOR,
                    ScreenUtils.getScreenHeight() / SAMPLE_DIVISOR))
            .into(binding.previewImage);

    // Generate Blur Background
    GlideHelper.with(getAppContext()).asBitmap()
            .load(imageUri)
            .apply(new RequestOptions()
                    .transform(new BlurTransformation(getAppContext(), 25))
                    .override(ScreenUtils.getScreenWidth() / SAMPLE_DIVISOR,
                            ScreenUtils.getScreenHeight() / SAMPLE_DIVISOR)).into(binding.blurBackground);

    // Progress 123 passes through onProgressChanged: preview alpha becomes 255 - 123 = 132, and
    // mask alpha becomes 123 / 2 / 255, about 0.24.
    binding.ambiguitySeekbar.setProgress(123);
    binding.transparencySeekbar.setProgress(123);

    hideLoading();
  }

  public void showLoading() {
    binding.loadingView.setVisibility(View.VISIBLE);
  }

  public void hideLoading() {
    binding.loadingView.setVisibility(View.INVISIBLE);
  }

  public void applyBlur() {
    // Higher blur progress lowers the sharp preview's image alpha, e.g. progress 0 leaves it fully
    // opaque at 255.
    binding.previewImage.setImageAlpha((MAX_ALPHA - blurProgress));
  }

  public void applyAlpha() {
    // Progress 255 gives a mask alpha of 0.5, because the value is halved before scaling.
    binding.maskView.setAlpha(alphaProgress / (float) BLUR_DOWNSCALE / 255f);
  }

  /**
   * Loads the downscaled bitmap; it is processed and saved from Glide's request listener.
   */
  private void saveWallpaper() {
    showLoading();

    // The bitmap is requested at a tenth of the screen size, e.g. 108x234 on a 1080x2340 screen,
    // which sets the saved image's resolution.
    GlideHelper.with(getAppContext()).asBitmap().load(imageUri)
            .setOverrideSize(ScreenUtils.getScreenWidth()/SAMPLE_DIVISOR
            ,ScreenUtils.getScreenHeight()/SAMPLE_DIVISOR).listener(new RequestListener<Bitmap>() {
      @Override
      public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target,
                                      com.bumptech.glide.load.DataSource dataSource, boolean b) {
        processAndSave(bitmap);
        // Returning false lets Glide go on delivering the resource as usual.
        return false;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object o,
              Target<Bitmap> target, boolean b) {
        return false;
      }
    }).submit();
  }

  private void processAndSave(Bitmap bitmap) {
    // A missing or recycled bitmap ends the save with nothing written.
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }

    // subscribeOn runs the blur, the alpha step and the file writing on an IO thread, and both
    // callbacks are observed on the main thread.
    rx.Observable.just(bitmap).map(new Func1<Bitmap, Bitmap>() {
      @Override
      public Bitmap call(Bitmap bitmap) {
        // Blur radius scaled from the seek bar progress to 0..25
        if (blurProgress > 0) {
          // Example: progress 123 gives 123 * 25 / 255 = 12.06, truncated to 12.
          bitmap = StackBlur.blur(bitmap,
                  (int) (blurProgress * 25f / 255),
                  true);
        }
        return bitmap;
      }
    }).map(new Func1<Bitmap, Bitmap>() {
      @Override
      public Bitmap call(Bitmap bitmap) {
        // Apply half of the transparency progress
        if (alphaProgress > 0) {
          // Integer division: progress 123 passes 61, matching the halved mask used in the
          // preview.
          bitmap = BitmapUtils
                  .applyAlpha(bitmap,
                  alphaProgress / BLUR_DOWNSCALE
                  );
        }
        return bitmap;
      }
    }).flatMap(new Func1<Bitmap, rx.Observable<Uri>>() {
      @Override
      public rx.Observable<Uri> call(Bitmap bitmap) {
        // A FileNotFoundException is only printed, and the Uri is still emitted and returned as
        // the result; the finally block closes the stream either way.
        Uri destinationUri = createOutputUri();
        OutputStream outputStream = null;
        try {
          try {
            outputStream = getAppContext()
                    .getContentResolver().openOutputStream(destinationUri);
            bitmap.compress(outputFormat, 100, outputStream);
            ImageSaveUtils.updateGallery(getAppContext(), destinationUri);
          } catch (FileNotFoundException e) {
            e.printStackTrace();
          }
        } finally {
          ImageSaveUtils.closeQuietly(outputStream);
        }

        return rx.Observable.just(destinationUri);
      }
    }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Action1<Uri>() {
              @Override
              public void call(Uri uri) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("DATA", uri);
                // The saved Uri is returned under the same "DATA" key that the arguments use.
                setFragmentResult(2001, bundle);
                finish();
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // On error only the loading view is hidden, and the fragment stays open.
                hideLoading();
              }
            });
  }

  public Uri createOutputUri() {
    return MediaFileUtils
            .insertScreenshot(getAppContext(), outputFormat);
  }
}
