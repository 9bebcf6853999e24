/*
 * Glide transformation that paints a vertical linear gradient over the incoming bitmap and returns
 * that same bitmap rather than a pooled copy. It has no parameters, so every instance is equal and
 * all instances share one hash and one disk cache key.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws a top to bottom gradient over the bitmap
 */
public class GradientTransformation extends BitmapTransformation {

    private static final String ID = "online.oflline.music.player.local.player.transformation.GradientTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap that is one pixel or less in either dimension is returned untouched.
        if (toTransform.getWidth() <= 1 || toTransform.getHeight() <= 1) {
            return toTransform;
        }

        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00000000,0xB0AAAAAA});
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setBounds(0, 0, toTransform.getWidth(), toTransform.getHeight());
        // The drawing goes straight onto toTransform, so the input must be a mutable bitmap; the
        // Canvas constructor rejects immutable ones.
        Canvas canvas = new Canvas(toTransform);
        drawable.draw(canvas);
        return toTransform;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GradientTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}
