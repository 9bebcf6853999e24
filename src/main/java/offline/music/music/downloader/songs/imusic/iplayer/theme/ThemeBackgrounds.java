/*
 * Turns a theme string into something Glide can load and starts loading it as the player
 * background. createBackgroundWithAlpha makes a small gradient or solid bitmap from a '#'-prefixed
 * color string and returns any other string unchanged. Both loaders call it with the current theme
 * from PlayerUtils and choose Glide options by the type of the result. Generated bitmaps skip the
 * disk cache, while other sources are center-cropped and then cut or blurred. The height ratio is
 * computed once and kept in a static field.
 */
package offline.music.music.downloader.songs.imusic.iplayer.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.application.GlideHelper;
import offline.music.music.downloader.songs.imusic.iplayer.application.ImageRequestBuilder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PlayerUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.BlurTransformation;
import offline.music.music.downloader.songs.imusic.iplayer.util.transform.ThemeCutTransformation;

public final class ThemeBackgrounds {

  /**
   * Each entry is a start,end color pair in the format createBackgroundWithAlpha parses;
   * ThemePresenter offers each one as a built-in theme.
   */
  public static final String[] gradientPalettes =
          {"#558DB9,#1F388A", "#FF6565,#2B5FBC", "#4184F0,#552B87", "#4D4D4D,#000000"};

  /**
   * Loads the current theme background.
   */
  public static void loadThemeBackground(Context context, RequestListener<Drawable> requestListener, int cutActionType) {
    // Type 2 keeps the end color as given; other types blend it by the height ratio, so a ratio of
    // 0.9 moves the end color 90% of the way from the start color toward it.
    Object background = createBackgroundWithAlpha(PlayerUtils.getCurrentTheme(),
            cutActionType == 2 ? 1f : getHeightRatio());

    ImageRequestBuilder<Drawable> requestBuilder = GlideHelper.with(context.getApplicationContext())
                            .load(background)
                            .transition(new DrawableTransitionOptions().crossFade())
                            .listener(requestListener);

    boolean isBitmap = background instanceof Bitmap;

    // The result is a Bitmap for color themes, a String for any other theme, or the wallpaper
    // resource id when allocation ran out of memory; only the last two get the crop transformation
    // and disk caching.
    if (isBitmap) {
      requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.NONE).submit();
    } else {
      requestBuilder.setBitmapTransformation(new com.bumptech.glide.load.MultiTransformation<Bitmap>(
        new CenterCrop(), new ThemeCutTransformation(cutActionType)
      )).setDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit();
    }
  }

  /**
   * Load translucent and blurred backgrounds
   */
  public static void loadBlurredBackground(Context context, RequestListener<Drawable> requestListener) {

    Object background = createBackgroundWithAlpha(PlayerUtils.getCurrentTheme(),
            1f);
    ImageRequestBuilder<Drawable> requestBuilder = GlideHelper.with(context.getApplicationContext())
            .load(background)
            .transition(new DrawableTransitionOptions().crossFade())
            .listener(requestListener);

    boolean isBitmap = background instanceof Bitmap;

    if (isBitmap) {
      requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.NONE).submit();
    } else {
      // Non-color sources are requested at a twentieth of the screen size before cropping and
      // blurring, e.g. 1080x2340 gives 54x117, with integer division dropping any remainder.
      int width = ScreenUtils.getScreenWidth()/20;
      int height = ScreenUtils.getScreenHeight()/20;

      requestBuilder.setOverrideSize(width, height).setBitmapTransformation(new com.bumptech.glide.load.MultiTransformation<Bitmap>(
              new CenterCrop(),
              new BlurTransformation(context, 25, 1, 0.24f)
      )).setDiskCacheStrategy(DiskCacheStrategy.AUTOMATIC).submit();

    }
  }

  /**
   * Creating background with color value
   */
  public static Object createBackground(String colorStr) {
    return createBackgroundWithAlpha(colorStr, 1);
  }

  /**
   * Creates a background from color values; unless the ratio is 1, the end color
   * is blended toward by that ratio. Non-color strings are returned as they are.
   */
  public static Object createBackgroundWithAlpha(String colorStr, float alpha) {
    // A null theme falls back to the default gradient pair.
    if (colorStr == null) {
      colorStr = "#2a5f8d,#1f2647";
    }

    if (colorStr.startsWith("#")) {
      String[] colors = colorStr.split(",");
      try {
        Bitmap bitmap = Bitmap.createBitmap(9, 16,
                Bitmap.Config.ARGB_8888);
        // Only the first two colors are used, and a single color fills the whole bitmap; a
        // malformed color makes Color.parseColor throw IllegalArgumentException, which is not
        // caught here.
        if (colors.length > 1) {
          int startColor = Color.parseColor(colors[0]);
          int endColor = Color.parseColor(colors[1]);
          // Example with ratio 0.9 and red channels 0x55 and 0x1F: 85 + (31 - 85) * 0.9 = 36.4,
          // which blendColors rounds to 36.
          if (alpha != 1f) {
            endColor = blendColors(startColor, endColor, alpha);
          }

          int[] gradientColors = new int[2];
          gradientColors[0] = startColor;
          gradientColors[1] = endColor;
          GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                  gradientColors);
          gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
          gd.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
          gd.draw(new Canvas(bitmap));
        } else {
          int startColor = Color.parseColor(colors[0]);
          bitmap.eraseColor(startColor);
        }
        return bitmap;
      } catch (OutOfMemoryError e) {
        // On allocation failure the caller gets an Integer resource id instead of a Bitmap, so
        // callers must handle three result types.
        return R.drawable.wallpaper;
      }
    } else {
      return colorStr;
    }
  }

  /**
   * Interpolates from color1 toward color2 by the given ratio.
   */
  private static int blendColors(int color1, int color2, float ratio) {
    // Each channel is interpolated on its own and rounded half up by adding 0.5 before truncation;
    // the result is always fully opaque, whatever the alpha of the inputs.
    float r = Color.red(color1)
            + (Color.red(color2) - Color.red(color1)) * ratio;
    float b = Color.blue(color1)
            + (Color.blue(color2) - Color.blue(color1)) * ratio;
    float g = Color.green(color1)
            + (Color.green(color2) - Color.green(color1)) * ratio;
    return Color.argb(255, (int) (r + .5), (int) (g + .5), (int) (b + .5));
  }

  /**
   * Zero marks the ratio as not yet computed.
   */
  private static float heightRatio = 0;

  /**
   * Ratio of the screen height without a 66dp bottom bar to the whole screen height.
   */
  private static float getHeightRatio() {
    // Computed on first use and then reused; e.g. a 2000px screen where 66dp is 198px gives (2000
    // - 198) / 2000 = 0.901.
    if (heightRatio == 0) {
      int screenHeight = ScreenUtils.getScreenHeight();
      heightRatio = (screenHeight - ScreenUtils.dpToPx(66f)) * 1f / screenHeight;
    }
    return heightRatio;
  }
}
