/*
 * Glide configuration applied when Glide builds its singleton: a memory cache sized for two
 * screens of bitmaps, a bitmap pool sized for three, and default options of automatic disk caching
 * with center cropping for every load.
 */
package offline.music.music.downloader.songs.imusic.iplayer.application;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@GlideModule
public class HelloFreeMusicGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        super.applyOptions(context, glideBuilder);
        MemorySizeCalculator.Builder builder = new MemorySizeCalculator.Builder(context);
        // A second calculator is built for the pool because each one carries its own screen count;
        // changing these counts scales memory use with the device's screen size.
        MemorySizeCalculator memoryCalculator = builder.setMemoryCacheScreens(2.0F).build();
        glideBuilder.setMemoryCache(new LruResourceCache(memoryCalculator.getMemoryCacheSize()));
        memoryCalculator = new MemorySizeCalculator.Builder(context).setBitmapPoolScreens(3.0F).build();
        glideBuilder.setBitmapPool(new LruBitmapPool(memoryCalculator.getBitmapPoolSize()));
        glideBuilder.setDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop());
    }
}
