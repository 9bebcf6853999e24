/*
 * Shows a loaded image turned by the current rotation and dims everything outside a centred frame
 * of ratioX:ratioY. LoadRequest decodes its uri and hands the bitmap to the UI thread, where
 * showRotated turns and shows it. onDraw then finds where the image sits on screen and draws the
 * frame over it. CropRequest decodes its own uri separately and cuts the frame out in bitmap
 * pixels, using the same rotation and ratio. SaveRequest writes a given bitmap to a uri and then
 * asks for a media scan.
 */
package offline.music.music.downloader.songs.imusic.iplayer.widget.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import offline.music.music.downloader.songs.imusic.iplayer.widget.simplecropview.util.ImageSaveUtils;
import rx.Completable;
import rx.Single;
import rx.functions.Action0;

/**
 * Shows an image with a crop frame of a fixed aspect ratio, centred and as large as the image
 * allows; the part outside the frame is dimmed. The image can be turned in steps of 90 degrees.
 * Loading, cropping and saving are Rx jobs that do their work when subscribed, so the caller
 * chooses the threads.
 */
public class CropImageView extends AppCompatImageView {

    /**
     * Its single step of 90 degrees is added to the view's rotation by rotateImage.
     */
    public enum Rotation {
        ROTATE_90D(90);

        private final int degrees;

        Rotation(int degrees) {
            this.degrees = degrees;
        }

        public int getDegrees() {
            return degrees;
        }
    }

    /**
     * Told when a load has finished or failed.
     */
    public interface LoadCallback {
        void onSuccess();

        void onError(Throwable e);
    }

    /**
     * Upper bound for the longer side of a full-size decode; 406 is the bound for thumbnails.
     */
    private static final int MAX_SIZE = 2048;
    private static final int THUMBNAIL_SIZE = 1024;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    /**
     * loadedBitmap stays unrotated; shownBitmap is its rotated copy, whose size onDraw uses to
     * place the frame.
     */
    private Bitmap loadedBitmap;
    private Bitmap shownBitmap;
    /**
     * Total turn in degrees, kept below 360 so it is 0, 90, 180 or 270.
     */
    private int rotationDegrees;
    /**
     * Frame ratio as width to height; both parts stay positive because setCustomRatio rejects
     * anything else.
     */
    private int ratioX = 1;
    private int ratioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        // Translucent black for the dimmed area, and a white frame outline 2dp thick.
        overlayPaint.setColor(0x99000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the frame's aspect ratio, e.g. 1:1 or the screen's width:height. The frame changes at
     * once; durationMillis is not used.
     */
    public void setCustomRatio(int ratioX, int ratioY, int durationMillis) {
        // Ignoring zero or negative parts keeps centeredFrame from dividing by zero.
        if (ratioX <= 0 || ratioY <= 0) {
            return;
        }
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    /**
     * Turns the image by the given step; the frame stays centred on it. durationMillis is not
     * used.
     */
    public void rotateImage(Rotation rotation, int durationMillis) {
        // Example: 270 + 90 = 360, which becomes 0, so four turns bring the image back unrotated.
        rotationDegrees = (rotationDegrees + rotation.getDegrees()) % 360;
        // Before any load this only records the angle; the angle is applied when the load
        // finishes.
        showRotated();
    }

    /**
     * This and the two methods below only build request objects; no work happens until build or
     * saveTo is called and the result is subscribed.
     */
    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public CropRequest loadBitmap(Uri uri) {
        return new CropRequest(uri);
    }

    public SaveRequest setBitmap(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    /**
     * Loads the image at the uri into the view.
     */
    public class LoadRequest {
        private final Uri uri;
        private boolean useThumbnail;
        private LoadCallback callback;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /**
         * With a thumbnail, the image is decoded at a reduced size (at most 1024 pixels a side).
         */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            this.useThumbnail = useThumbnail;
            return this;
        }

        public LoadRequest setCallback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Completable build() {
            // The decode runs on whatever thread subscribes.
            return Completable.fromAction(new Action0() {
                @Override
                public void call() {
                    final Bitmap bitmap;
                    try {
                        bitmap = decode(uri, useThumbnail ? THUMBNAIL_SIZE : MAX_SIZE);
                    } catch (IOException e) {
                        // The callback hears of the failure on the subscribing thread, and the
                        // Completable still fails with the wrapped exception.
                        if (callback != null) {
                            callback.onError(e);
                        }
                        throw new RuntimeException(e);
                    }
                    // View fields and setImageBitmap are only touched on the UI thread; onSuccess
                    // runs there after the bitmap is shown, possibly after the Completable has
                    // already completed.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loadedBitmap = bitmap;
                            showRotated();
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Crops the image at the uri, decoded at up to 2048 pixels a side and turned as shown, to the
     * frame.
     */
    public class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        public Single<Bitmap> build() {
            return Single.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    // Decodes the uri again at up to MAX_SIZE, apart from the shown image, and
                    // reads the rotation as it stands when the job runs.
                    Bitmap rotated = rotate(decode(uri, MAX_SIZE), rotationDegrees);
                    RectF frame = centeredFrame(rotated.getWidth(), rotated.getHeight());
                    // Frame in bitmap pixels: a 2000x1000 bitmap at 1:1 gives a 1000x1000 frame
                    // from x 500, y 0. Math.max keeps width and height at least 1.
                    return Bitmap.createBitmap(rotated, Math.round(frame.left), Math.round(frame.top),
                            Math.max(1, Math.round(frame.width())), Math.max(1, Math.round(frame.height())));
                }
            });
        }
    }

    /**
     * Writes a bitmap to a uri in the chosen format (JPEG unless set) at full quality.
     */
    public class SaveRequest {
        private final Bitmap bitmap;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        SaveRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public SaveRequest setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Single<Uri> saveTo(final Uri uri) {
            return Single.fromCallable(new Callable<Uri>() {
                @Override
                public Uri call() throws Exception {
                    OutputStream out = null;
                    try {
                        out = getContext().getContentResolver().openOutputStream(uri);
                        // A missing stream or a failed compress both end in an IOException;
                        // quality 100 is the highest for lossy formats.
                        if (out == null || !bitmap.compress(format, 100, out)) {
                            throw new IOException("Cannot write " + uri);
                        }
                    } finally {
                        // Closed on success and on failure alike; the gallery is updated only when
                        // the write succeeded.
                        ImageSaveUtils.closeQuietly(out);
                    }
                    ImageSaveUtils.updateGallery(getContext(), uri);
                    return uri;
                }
            });
        }
    }

    private void showRotated() {
        // Nothing to show until a load has succeeded.
        if (loadedBitmap == null) {
            return;
        }
        // Always rotates the unrotated original by the total angle, so turns never compound on an
        // already turned copy.
        shownBitmap = rotate(loadedBitmap, rotationDegrees);
        setImageBitmap(shownBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shownBitmap == null) {
            return;
        }
        // Where FIT_CENTER put the image, and the frame inside it.
        RectF image = new RectF(0, 0, shownBitmap.getWidth(), shownBitmap.getHeight());
        // The image matrix maps bitmap pixels to the content area, which starts after the padding,
        // so the padding is added next.
        getImageMatrix().mapRect(image);
        image.offset(getPaddingLeft(), getPaddingTop());
        RectF frame = centeredFrame(image.width(), image.height());
        frame.offset(image.left, image.top);
        overlayPath.reset();
        // Even-odd filling makes the frame cut a hole in the image rectangle, so only the area
        // between them is dimmed.
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(image, Path.Direction.CW);
        overlayPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * The largest rectangle of the frame's ratio that fits a width x height area, centred in it.
     */
    private RectF centeredFrame(float width, float height) {
        // Tries the full width first and falls back to the full height if the frame would be too
        // tall. For example, 300x400 at 16:9 gives height 168.75, which fits, so top = (400 -
        // 168.75) / 2 = 115.625.
        float frameWidth = width;
        float frameHeight = width * ratioY / ratioX;
        if (frameHeight > height) {
            frameHeight = height;
            frameWidth = height * ratioX / ratioY;
        }
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    private Bitmap decode(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // First pass reads only the image size; the stream is opened again below because this pass
        // has consumed it.
        bounds.inJustDecodeBounds = true;
        InputStream in = openInput(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            ImageSaveUtils.closeQuietly(in);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, 5000 px with a limit of
        // 2048: 5000 to 2500 to 1250, so the sample size is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        in = openInput(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // A stream that cannot be decoded gives null here, which becomes an IOException.
            if (bitmap == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return bitmap;
        } finally {
            ImageSaveUtils.closeQuietly(in);
        }
    }

    private InputStream openInput(Uri uri) throws FileNotFoundException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        // The resolver may return null; turning that into FileNotFoundException keeps every
        // failure an IOException for callers.
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return in;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Zero returns the same bitmap without a copy; 90 or 270 swaps width and height in the new
        // one.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
