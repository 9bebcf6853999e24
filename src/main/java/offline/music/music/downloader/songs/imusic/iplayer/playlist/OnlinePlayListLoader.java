/*
 * Loads an online playlist page by page. Each request asks the cached service for 50 entries of
 * the page in the inherited pageNumber, for the playlist whose online address holds a numeric id.
 * A missing or non-200 response produces no songs, an empty result clears hasMore, and the chain
 * emits an empty list rather than null.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.PagedResult;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

/**
 * Loading the videos for online.
 */

public class OnlinePlayListLoader extends VideoListLoader {


    public OnlinePlayListLoader(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected boolean hasNextPage() {
        // Always true; hasMore, set after each response, is the only end-of-list signal produced
        // here.
        return true;
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        // The online address is parsed as a decimal int while the request is built, so a
        // non-numeric address throws NumberFormatException here, outside the Observable. No
        // schedulers are set on this chain.
        return ServiceFactory.getCachedService(AppContextHolder.getContext())
                .getBannerPlayList(pageNumber, 50, Integer.parseInt(source.getOnlineAddress()))
                .map(new Func1<PagedResult<ArrayList<String>>, List<Music>>() {
                    @Override
                    public List<Music> call(PagedResult<ArrayList<String>> p1) {
                        return toMusics(p1);
                    }

                    public List<Music> toMusics(PagedResult<ArrayList<String>> p1) {
                        // Any code other than 200 is treated as having no data.
                        if (null == p1 || p1.getCode() != 200) {
                            return null;
                        }
                        return applyResults(p1.getData());
                    }
                }).map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> p1) {
                        return ensureNonEmpty(p1);
                    }

                    public List<Music> ensureNonEmpty(List<Music> results) {
                        // For example, 50 results keep hasMore true, while null or 0 results set
                        // it false and emit an empty list.
                        hasMore = null != results && results.size() > 0;
                        if (hasMore) {
                            return results;
                        }
                        return new ArrayList<>();
                    }
                });
    }
}
