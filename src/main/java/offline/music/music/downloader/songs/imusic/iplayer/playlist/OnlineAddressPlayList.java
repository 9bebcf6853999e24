/*
 * Loads an online playlist in a single request to the cached service, using the online address
 * parsed as a long id. A response with code 200 is turned into songs by the inherited
 * applyResults. Any other response, or a null one, emits null, because no later step swaps it for
 * an empty list. hasNextPage is false, so no further page is requested.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.PagedResult;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class OnlineAddressPlayList extends VideoListLoader {
    public OnlineAddressPlayList(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        return ServiceFactory.getCachedService(
                AppContextHolder.getContext()
        ).getPlayListDetail(Long.parseLong(source.getOnlineAddress()))
                .map(new Func1<PagedResult<List<String>>, List<Music>>() {
                    @Override
                    public List<Music> call(PagedResult<List<String>> paged) {
                        List<Music> musics = null;
                        if (paged != null && paged.getCode() == 200) {
                            musics = applyResults(paged.getData());
                        }
                        return musics;
                    }
                });
    }

    @Override
    protected boolean hasNextPage() {
        return false;
    }
}
