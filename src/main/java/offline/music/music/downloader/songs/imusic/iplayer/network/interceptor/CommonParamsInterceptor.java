/*
 * Stamps every outgoing OkHttp request with the same set of headers: the current language code, a
 * fixed sub-id, a digest of the app's signing signature, the package name, its version code and a
 * fixed application name. Apart from these headers, the request is passed on unchanged.
 */
package offline.music.music.downloader.songs.imusic.iplayer.network.interceptor;

import android.content.Context;

import com.android.business.util.PackageUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import offline.music.music.downloader.songs.imusic.iplayer.settings.LanguageManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class CommonParamsInterceptor implements Interceptor {
  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Context context = AppContextHolder.getContext();
    // The context comes from AppContextHolder, so it must be set before the first request, and the
    // signature digest and version code are worked out again for each request. addHeader appends
    // rather than replaces, so a request that already has one of these names ends up carrying both
    // values.
    String sign = PackageUtils.digest(PackageUtils.getSignature(context));
    String packageName = context.getPackageName();
    return chain.proceed(request.newBuilder()
        .addHeader("lang", LanguageManager.getCurrentLanguage().getShortLanguage())
        .addHeader("sub-id", String.valueOf(9))
        .addHeader("sign", sign)
        .addHeader("package-name", packageName)
        .addHeader("app-version-code", String.valueOf(PackageUtils.getVersionCode(context, packageName)))
        .addHeader("application-name", "ksioe")
        .build());
  }
}
