/*
 * Builds a new YouTube Data API client on each call, using the library's default HTTP and JSON
 * stacks. Every request it sends carries two extra headers, and its root URL can be overridden
 * through preferences.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import com.google.api.services.youtube.YouTube;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;

public class YouTubeClientFactory {
    public static YouTube create() {
        return new YouTube.Builder(
                new com.google.api.client.http.javanet.NetHttpTransport(),
                new com.google.api.client.json.jackson2.JacksonFactory(),
                new com.google.api.client.http.HttpRequestInitializer() {
                    @Override
                    public void initialize(com.google.api.client.http.HttpRequest request) {
                        // Both header names come from string resources. The second header's value
                        // is computed by ServiceUtils.getSignature from the app's package name and
                        // context.
                        request.getHeaders().set(AppContextHolder.getContext().getString(R.string.head_set_xp), "free.music.plus.code.secure.com");
                        request.getHeaders().set(AppContextHolder.getContext().getString(R.string.head_set_xc), ServiceUtils.getSignature(
                                AppContextHolder.getContext().getPackageName(),
                                AppContextHolder.getContext()
                        ));
                    }
                })
                .setApplicationName("Music Downloader")
                .setRootUrl(PrefsHelper.getString2("youtube_root_url", YouTube.DEFAULT_ROOT_URL))
                .build();
    }

}
