/*
 * Glide bitmap transformation that shrinks the source by the sampling factor, can darken it with
 * translucent black, and centre-crops it when the source size differs from the requested size. It
 * then blurs the result with BlurUtil and uses StackBlur if that throws RSRuntimeException.
 * Radius, sampling and strength all feed equals, hashCode and the disk cache key, so instances
 * with different settings are cached separately.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import offline.music.music.downloader.songs.imusic.iplayer.util.BlurUtil;
import offline.music.music.downloader.songs.imusic.iplayer.util.StackBlur;

public class BlurTransformation extends BitmapTransformation {

    private static int DEFAULT_RADIUS = 50;
    private static int DEFAULT_SAMPLING = 1;

    /**
     * Set to the application context, so the transformation holds no reference to an Activity
     * passed to the constructor.
     */
    private Context context;

    private int radius;
    private int sampling;
    /**
     * The value -1, set by the shorter constructors, turns the overlay off; only values strictly
     * between 0 and 1 darken the image.
     */
    private float strength = -1f;

    public BlurTransformation(Context context, int radius) {
        this(context, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, radius, sampling, -1);
    }

    public BlurTransformation(Context context, int radius, int sampling,
                              float strength) {
        this.context = context.getApplicationContext();
        this.radius = radius;
        this.sampling = sampling;
        this.strength = strength;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1080x1920 source with sampling 2 gives a 540x960 working bitmap. A
        // sampling of 0 makes this throw ArithmeticException.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth,
                scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling draws the full-size source into the smaller bitmap, and
        // the filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        if (strength > 0.0f && strength < 1.0) {
            // Alpha is strength times 255, rounded to the nearest integer; for example, strength
            // 0.5 gives 127.5 + 0.5 = 128.
            new Canvas(bitmap).drawColor(Color.argb((int) (strength * 255 + 0.5f), 0, 0, 0));
        }

        // if only need cut the size of bitmap
        if (width != outWidth || height != outHeight) {
            // The test compares the original source size, not the scaled size, with the requested
            // size.
            bitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        }


        try {
            // The scale 1/sampling is passed along with the radius. If RenderScript throws
            // RSRuntimeException, StackBlur blurs the same bitmap instead.
            bitmap = BlurUtil.blurBitmap(context, bitmap, radius, 1.0f / sampling);
        } catch (RSRuntimeException exception) {
            bitmap = StackBlur.blur(bitmap, radius, true);
        }

        return bitmap;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling="
                + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        // Float.compare counts two -1 strengths as equal, which keeps equals consistent with the
        // floatToIntBits term in hashCode.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling
                && Float.compare(((BlurTransformation) o).strength, strength) == 0;
    }

    @Override
    public int hashCode() {
        return ((ID.hashCode() * 31 + radius) * 31 + sampling) * 31 + Float.floatToIntBits(strength);
    }

    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation.1";
    /**
     * Encoded with the CHARSET constant that Glide's Key interface provides.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * The disk cache key combines the constant ID bytes with radius, sampling and strength.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(("radius=" + radius + ",sampling=" + sampling
                + ",strength=" + strength).getBytes(CHARSET));
    }

}
