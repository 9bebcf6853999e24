/*
 * Extends Glide's request builder so that chained calls keep the subclass type. Each override
 * calls the Glide method and casts the result back, which relies on that method returning this
 * builder. The three option methods apply one setting to getMutableOptions() and store the result
 * in requestOptions. The set-prefixed methods only forward to those three.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestBuilder: Glide's builder with the request options the app sets on it directly.
 * setDiskCacheStrategy, setBitmapTransformation and setOverrideSize are the app's names for
 * diskCacheStrategy, transform and override.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so builders come from code in this package, such as
     * ImageRequestManager.as().
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        // The cast succeeds only while super.apply returns this same builder; any other
        // RequestBuilder would raise ClassCastException here.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The result is assigned back because getMutableOptions() may return a copy rather than
        // the options in use, and changes to an unassigned copy would be lost.
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted here, so the setting applies to decoded
        // bitmaps.
        requestOptions = getMutableOptions().transform(transformation);
        return this;
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // For example, override(200, 200) makes Glide load the image at 200 by 200 pixels instead
        // of the target view's measured size.
        requestOptions = getMutableOptions().override(width, height);
        return this;
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Same behaviour as diskCacheStrategy; the set-prefixed methods add nothing and return the
        // same builder.
        return diskCacheStrategy(strategy);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> setBitmapTransformation(@NonNull Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> setOverrideSize(int width, int height) {
        // Same behaviour as override, with width first and then height.
        return override(width, height);
    }
}
