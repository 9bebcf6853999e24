/*
 * Lazily builds five MusicApi clients and reuses them from static fields, each behind a
 * synchronized getter that creates its own OkHttpClient on the first call. All share 15-second
 * connect and read timeouts and the CommonParamsInterceptor. They differ in logging level, in base
 * URL (read from PrefsHelper with a default), and in caching. The config and cached services share
 * one 10 MB disk cache. The cached service also runs CacheInterceptor, which serves week-old
 * cached data when offline and writes the request's Cache-Control onto responses. Base URLs are
 * read only at creation, so a later preference change does not reach an existing client.
 */
package offline.music.music.downloader.songs.imusic.iplayer.repository;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.network.interceptor.CommonParamsInterceptor;
import offline.music.music.downloader.songs.imusic.iplayer.util.NetworkUtils;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class ServiceFactory {

    /**
     * Each field is set on the first call to its getter and never reset here.
     */
    private static MusicApi ksioeService, secondaryService, cachedService, directService, basicService;

    /**
     * One Cache instance serves both caching clients because they use the same directory, and
     * OkHttp does not support two open Cache objects on one directory.
     */
    private static Cache requestCache;

    /**
     * The context is used only on the first call. The size limit is 10 × 1024 × 1024 = 10,485,760
     * bytes.
     */
    private static synchronized Cache getRequestCache(Context context) {
        if (requestCache == null) {
            requestCache = new Cache(new File(context.getCacheDir(), "/soundmusic/request/"), 10 * 1024 * 1024L);
        }
        return requestCache;
    }

    /**
     * BASIC logging records request lines and response codes. Without CacheInterceptor, caching
     * follows only the request and server headers.
     */
    public static synchronized MusicApi getConfigService(Context context) {
        if (ksioeService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .cache(getRequestCache(context)).build();
            ksioeService = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(PrefsHelper.getString2("ksioe_api_base_url", "http://api.music.example/api/ksioe/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }

        return ksioeService;
    }

    /**
     * No disk cache, so no Context is needed.
     */
    public static synchronized MusicApi getIpService() {
        if (secondaryService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                    .build();
            secondaryService = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(PrefsHelper.getString2("config_base_url", "http://config.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }

        return secondaryService;
    }

    /**
     * CacheInterceptor is added twice. As an application interceptor it sees the request before
     * the cache, so it can force cache use offline. As a network interceptor it rewrites server
     * responses before the cache stores them.
     */
    public static synchronized MusicApi getCachedService(Context context) {
        if (cachedService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .cache(getRequestCache(context))
                    .build();
            cachedService = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(PrefsHelper.getString2("api_base_url", "http://api.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }

        return cachedService;
    }

    /**
     * Built the same way as getBasicService, but held in its own field, so the two are separate
     * clients.
     */
    public static synchronized MusicApi getDirectService() {
        if (directService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();
            directService = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(PrefsHelper.getString2("api_base_url", "http://api.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }

        return directService;
    }

    /**
     * Same base URL as the cached service, but with no disk cache and no cache rewriting.
     */
    public static synchronized MusicApi getBasicService() {
        if (basicService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();
            basicService = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(PrefsHelper.getString2("api_base_url", "http://api.music.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build().create(MusicApi.class);
        }

        return basicService;
    }

    /**
     * Makes responses cacheable for the time the request asked for and switches requests to
     * cache-only while the device is offline.
     */
    private static class CacheInterceptor implements Interceptor {

        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Without network, only cached responses up to a week old are used
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The FORCE_CACHE setting is then replaced by the builder below. The final request
                // allows entries up to 60 × 60 × 24 × 7 = 604800 seconds stale. With no cached
                // copy, OkHttp answers with a 504 instead of using the network.
                Request hhhrequest = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                CacheControl cc = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(60 * 60 * 24 * 7, TimeUnit.SECONDS)
                        .build();
                request = hhhrequest.newBuilder().cacheControl(cc).build();
            }
            Response response = chain.proceed(request);
            // Read from the request, not the response. For getArtists it is "max-age=600", which
            // takes the else branch and is added to the response so the cache keeps it for 10
            // minutes.
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                cacheControl = "public, max-age=86400";
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", cacheControl)
                        .build();
            } else {
                return response.newBuilder()
                        .addHeader("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }
}
