package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import com.google.api.services.youtube.YouTube;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.ServiceUtils;

/**
 * Builds a new YouTube client on every call; nothing is cached.
 */
public class YouTubeClientFactory {
    public static YouTube create() {
        return new YouTube.Builder(
                new com.google.api.a.c.b.e_2(),
                new com.google.api.a.d.a.a_2(),
                new com.google.api.a.c.q() {
                    @Override
                    public void a(com.google.api.a.c.o request) {
                        request.g().a(AppContextHolder.getContext().getString(R.string.head_set_xp), "free.music.plus.code.secure.com");
                        request.g().a(AppContextHolder.getContext().getString(R.string.head_set_xc), ServiceUtils.getSignature(
                                AppContextHolder.getContext().getPackageName(),
                                AppContextHolder.getContext()
                        ));
                    }
                })
                .setApplicationName("Music Downloader")
                .build();
    }

}
