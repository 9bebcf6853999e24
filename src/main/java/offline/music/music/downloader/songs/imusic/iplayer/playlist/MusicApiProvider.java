/*
 * Holds a single RxCache-backed MusicApi, persisted as Gson JSON in the app cache directory, so
 * every caller shares one cache.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;
import offline.music.music.downloader.songs.imusic.iplayer.util.FileUtils;

public class MusicApiProvider {
    private static final MusicApiProvider instance = new MusicApiProvider();

    private MusicApi api;

    public static MusicApiProvider getInstance() {
        return instance;
    }

    /**
     * Runs when the class is first initialised, so AppContextHolder must already hold a context by
     * the time getInstance is first used.
     */
    private MusicApiProvider() {
        api = new io.rx_cache.internal.RxCache.Builder()
                .persistence(FileUtils.getCacheDir(AppContextHolder.getContext()), new io.victoralbertos.jolyglot.GsonSpeaker())
                .using(MusicApi.class);
    }

    public MusicApi getApi() {
        return api;
    }
 }
