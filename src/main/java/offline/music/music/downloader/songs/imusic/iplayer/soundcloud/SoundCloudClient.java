/*
 * Lazily builds two Retrofit clients for the same SoundCloudService interface, one per API base
 * URL, each with a Gson converter, an RxJava call adapter and its own OkHttp client. The base URLs
 * come from preferences with built-in defaults. They are read only on first use, so a later
 * preference change has no effect on a service that is already built.
 */
package offline.music.music.downloader.songs.imusic.iplayer.soundcloud;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class SoundCloudClient {
  private static SoundCloudService apiV1;

  private static SoundCloudService apiV2;

  /**
   * create or get the single instance
   *
   * @return singleton of {@link SoundCloudService}
   */
  public static synchronized SoundCloudService getApiV1() {
    // Because the getter is synchronized, concurrent first calls still build just one instance.
    if (apiV1 == null) {
      Retrofit retrofit =
          new Retrofit.Builder().addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
              .baseUrl(PrefsHelper.getString2("soundcloud_api_v1_url", "http://api.soundcloud.com"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(buildHttpClient())
              .build();
      apiV1 = retrofit.create(SoundCloudService.class);
    }
    return apiV1;
  }

  /**
   * soundcloud api v2 service
   */
  public static synchronized SoundCloudService getApiV2() {
    if (apiV2 == null) {
      Retrofit retrofit =
          new Retrofit.Builder().addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
              .baseUrl(PrefsHelper.getString2("soundcloud_api_v2_url", "https://api-v2.soundcloud.com"))
              .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
              .client(buildHttpClient())
              .build();
      apiV2 = retrofit.create(SoundCloudService.class);
    }
    return apiV2;
  }

  private static OkHttpClient buildHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Read and connect timeouts are ten minutes each. BASIC logging records request and response
    // lines with sizes and timings, but not headers or bodies.
    builder.readTimeout(600L, TimeUnit.SECONDS).connectTimeout(600L, TimeUnit.SECONDS);
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
    interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    builder.addInterceptor(interceptor);
    return builder.build();
  }
}
