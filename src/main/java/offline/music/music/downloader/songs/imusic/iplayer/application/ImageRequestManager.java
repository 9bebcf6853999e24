/*
 * Makes every request started through this manager an ImageRequestBuilder. as() is the one place
 * that creates builders. The asBitmap and load overrides only narrow the return type of the Glide
 * methods, which reach as() through Glide's own code.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's RequestManager: every request it starts is an {@link ImageRequestBuilder}.
 * Glide creates it through the request manager factory of the app's Glide module.
 */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Passes this manager in, so the builder's requests are tracked, paused and cleared with
        // this manager's lifecycle.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // The cast holds because Glide's asBitmap builds through as(Bitmap.class) above; if it did
        // not, the cast would throw.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        // A string model, such as a URL or file path, loads as a Drawable through a builder made
        // by as(Drawable.class).
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        // Covers models without a dedicated overload; the result is still a Drawable builder from
        // as().
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }
}
