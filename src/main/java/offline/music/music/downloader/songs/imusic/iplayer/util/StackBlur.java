package offline.music.music.downloader.songs.imusic.iplayer.util;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the average of its neighbours within the radius, weighted by
 * r + 1 - distance, so the nearest pixels count most. A horizontal and a vertical pass each run in
 * time linear in the pixel count, whatever the radius. Edge pixels repeat beyond the border.
 */
public class StackBlur {

    /**
     * Returns the blurred bitmap. With canReuseInBitmap and a mutable bitmap, the pixels are
     * written back into the given bitmap; otherwise a copy is blurred. A radius below 1 returns
     * the bitmap as it is.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        if (bitmap == null || radius < 1) {
            return bitmap;
        }
        Bitmap target = canReuseInBitmap && bitmap.isMutable() ? bitmap
                : bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        int width = target.getWidth();
        int height = target.getHeight();
        int[] pixels = new int[width * height];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] line = new int[Math.max(width, height)];
        int[] blurred = new int[line.length];
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, line, 0, width);
            blurLine(line, blurred, width, radius);
            System.arraycopy(blurred, 0, pixels, y * width, width);
        }
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                line[y] = pixels[y * width + x];
            }
            blurLine(line, blurred, height, radius);
            for (int y = 0; y < height; y++) {
                pixels[y * width + x] = blurred[y];
            }
        }
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }

    /**
     * Blurs the first length pixels of source into destination, channel by channel. Moving from
     * position p to p + 1 lowers every weight left of p + 1 by one and raises every weight right
     * of p by one, so the weighted sum loses the "out" sum (p - r .. p) and gains the "in" sum
     * (p + 1 .. p + r + 1).
     */
    private static void blurLine(int[] source, int[] destination, int length, int radius) {
        long divisor = (long) (radius + 1) * (radius + 1);
        for (int shift = 0; shift <= 24; shift += 8) {
            long sum = 0;
            long outSum = 0;
            long inSum = 0;
            for (int i = -radius; i <= radius; i++) {
                long value = channel(source, i, length, shift);
                sum += value * (radius + 1 - Math.abs(i));
                if (i <= 0) {
                    outSum += value;
                } else {
                    inSum += value;
                }
            }
            inSum += channel(source, radius + 1, length, shift);
            for (int p = 0; p < length; p++) {
                int value = (int) (sum / divisor);
                if (shift == 0) {
                    destination[p] = value;
                } else {
                    destination[p] |= value << shift;
                }
                sum += inSum - outSum;
                long entering = channel(source, p + 1, length, shift);
                outSum += entering - channel(source, p - radius, length, shift);
                inSum += channel(source, p + radius + 2, length, shift) - entering;
            }
        }
    }

    private static long channel(int[] source, int index, int length, int shift) {
        int clamped = index < 0 ? 0 : (index >= length ? length - 1 : index);
        return (source[clamped] >>> shift) & 0xFF;
    }
}
