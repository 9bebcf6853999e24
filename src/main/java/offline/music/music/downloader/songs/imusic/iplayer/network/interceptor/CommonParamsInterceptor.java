package offline.music.music.downloader.songs.imusic.iplayer.network.interceptor;

import android.content.Context;

import com.android.business.util.PackageUtils;

import d.aa;
import d.ac;
import d.u;

import java.io.IOException;

import offline.music.music.downloader.songs.imusic.iplayer.settings.LanguageManager;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

/**
 * Adds the same headers to every request: language, sub-id 9, the signing-certificate digest,
 * package name, version code and a fixed application name. Signature and version code are read
 * again for each request.
 */
public class CommonParamsInterceptor implements u {
  @Override public ac a(u.a_2 chain) throws IOException {
    aa request = chain.a();
    Context context = AppContextHolder.getContext();
    String sign = PackageUtils.digest(PackageUtils.getSignature(context));
    String packageName = context.getPackageName();
    return chain.a(request.e()
        .b("lang", LanguageManager.getCurrentLanguage().getShortLanguage())
        .b("sub-id", String.valueOf(9))
        .b("sign", sign)
        .b("package-name", packageName)
        .b("app-version-code", String.valueOf(PackageUtils.getVersionCode(context, packageName)))
        .b("application-name", "ksioe")
        .a());
  }
}
