package offline.music.music.downloader.songs.imusic.iplayer.soundcloud;

import d.x;

import d.b.a_2;

import g.a.a.i;
import g.n;

import java.util.concurrent.TimeUnit;

/**
 * Holds one lazily built service per API host. Each host gets its own client instance, built with
 * the same settings.
 */
public class SoundCloudClient {
  private static SoundCloudService apiV1;

  private static SoundCloudService apiV2;

  /**
   * create or get the single instance
   *
   * @return singleton of {@link SoundCloudService}
   */
  public static synchronized SoundCloudService getApiV1() {
    // The method is synchronized, so concurrent first calls can't build two instances.
    if (apiV1 == null) {
      n retrofit =
          new n.a_2().a(g.b.a.a_2.a())
              .a("http://api.soundcloud.com")
              .a(i.a())
              .a(buildHttpClient())
              .a();
      apiV1 = retrofit.a(SoundCloudService.class);
    }
    return apiV1;
  }

  /**
   * soundcloud api v2 service
   */
  public static synchronized SoundCloudService getApiV2() {
    // Same construction as getApiV1, but against the v2 host.
    if (apiV2 == null) {
      n retrofit =
          new n.a_2().a(g.b.a.a_2.a())
              .a("https://api-v2.soundcloud.com")
              .a(i.a())
              .a(buildHttpClient())
              .a();
      apiV2 = retrofit.a(SoundCloudService.class);
    }
    return apiV2;
  }

  private static x buildHttpClient() {
    x.a_2 builder = new x.a_2();
    // Both timeouts set here are 600 seconds, which is ten minutes.
    builder.b(600L, TimeUnit.SECONDS).a(600L, TimeUnit.SECONDS);
    a_2 interceptor = new a_2();
    interceptor.a(a_2.a_3.BASIC);
    builder.a(interceptor);
    return builder.a();
  }
}
