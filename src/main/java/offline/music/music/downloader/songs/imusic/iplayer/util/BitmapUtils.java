package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {

    /**
     * A bitmap that cannot be drawn: null, recycled or empty.
     */
    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
    }

    /**
     * A drawable that shows nothing: null, a fully transparent colour, or a bitmap drawable
     * without a drawable bitmap.
     */
    public static boolean isBlankDrawable(Drawable drawable) {
        if (drawable == null) {
            return true;
        }
        if (drawable instanceof ColorDrawable) {
            return Color.alpha(((ColorDrawable) drawable).getColor()) == 0;
        }
        if (drawable instanceof BitmapDrawable) {
            return isInvalid(((BitmapDrawable) drawable).getBitmap());
        }
        return false;
    }

    /**
     * Darkens the image with a black mask of the given alpha (0..255), the same mask the blur
     * preview lays over it. The result is a new mutable bitmap.
     */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        if (isInvalid(bitmap)) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        return result;
    }
}
