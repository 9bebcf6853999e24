/*
 * Loads the user's custom video list as one page of Music. The repository supplies the sampled
 * videos, their ids are joined and handed to the inherited loadVideos, and the work runs on an io
 * thread with results delivered on the main thread. Paging is off, and a static one-shot flag can
 * force a full search on the next check.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomVideoData;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.util.MusicLibrary;

/**
 * To load custom videos.
 */
public class CustomPlayListLoader extends VideoListLoader {
    private VideoDataSource videoSource;
    /**
     * Static, so one value is shared by every instance, and whichever loader checks it first
     * consumes it.
     */
    public static boolean skipLoad;

    public CustomPlayListLoader(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected boolean shouldSearchAllPages() {
        // One-shot flag, reset once consumed
        if (skipLoad) {
            skipLoad = false;
            return true;
        }
        return super.shouldSearchAllPages();
    }

    @Override
    protected boolean hasNextPage() {
        // The custom list comes back from a single request, so there is never a next page.
        return false;
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        // Custom videos become Music through the joined ids and loadVideos, then pass through an
        // identity map.
        return getVideoSource().loadCustomVideos()
                .map(new Func1<List<CustomVideoData>, List<Music>>() {
                    @Override
                    public List<Music> call(List<CustomVideoData> p1) {
                        return toMusics(p1);
                    }

                    public List<Music> toMusics(List<CustomVideoData> videos) {
                        return loadVideos(MusicLibrary.joinCustomVideoIds(videos));
                    }
                }).map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> p1) {
                        // Identity step; the list passes through unchanged.
                        return passThrough(p1);
                    }

                    public List<Music> passThrough(List<Music> musics) {
                        return musics;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }


    /**
     * Created on the first request and reused after that.
     */
    private VideoDataSource getVideoSource() {
        if (null == videoSource) {
            videoSource = new CustomVideoRepository();
        }
        return videoSource;
    }


}
