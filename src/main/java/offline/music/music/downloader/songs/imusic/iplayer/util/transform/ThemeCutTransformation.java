/*
 * Glide transformation that crops a horizontal band from the bitmap, sized by how a 66dp strip
 * compares with the screen height. Mode 1 keeps everything above that strip and mode 0 keeps only
 * the strip at the bottom. Any other mode leaves rate at 1 and y at 0, which copies the full
 * image. cutMode is part of equals, hashCode and the disk cache key, so the two crops are cached
 * separately.
 */
package offline.music.music.downloader.songs.imusic.iplayer.util.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

/**
 * Cut the theme top or bottom
 */
public class ThemeCutTransformation extends BitmapTransformation {

    private static final String ID = "online.oflline.music.player.local.player.transformation.ThemeCutTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private int cutMode;

    public ThemeCutTransformation(int cutMode) {
        this.cutMode = cutMode;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                               Bitmap toTransform, int outWidth, int outHeight) {
        // Bitmaps one pixel or less in either dimension are returned as they are.
        if (toTransform.getWidth() <= 1 || toTransform.getHeight() <= 1) {
            return toTransform;
        }
        int screenHeight = ScreenUtils.getScreenHeight();
        float rate = 1.0f;
        int y = 0;
        if (cutMode == 1) {
            // keep all but the bottom 66dp part
            float actualH =
                    (screenHeight - ScreenUtils.dpToPx(66.0f)) * 1.0f;
            // Example: a 1920 px screen where 66dp is 198 px gives rate 1722/1920 = 0.896875, so a
            // 1000 px tall bitmap keeps rows 0 to 895.
            rate = actualH / screenHeight;
            y = 0;
        } else if (cutMode == 0) {
            // keep only the bottom 66dp part
            float cutH =
                    ScreenUtils.dpToPx(66.0f) * 1.0f;
            rate = cutH / screenHeight;
            // With the same numbers, rate is 198/1920 = 0.103125, y is (int)(0.896875 * 1000) =
            // 896, and the height is (int)103.125 = 103.
            y = (int) ((1 - rate) * toTransform.getHeight());
        }
        // Both casts truncate, so the band's height and its start row round down.
        return Bitmap.createBitmap(toTransform, 0, y, toTransform.getWidth(), (int) (toTransform.getHeight() * rate));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThemeCutTransformation && ((ThemeCutTransformation) o).cutMode == cutMode;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + cutMode;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Writes cutMode as four big-endian bytes, the ByteBuffer default, after the ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(cutMode).array());
    }

}
