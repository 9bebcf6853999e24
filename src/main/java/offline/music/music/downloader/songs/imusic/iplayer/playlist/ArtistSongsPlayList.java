/*
 * Pages through an artist's songs from the cached online service, 20 per request, for the
 * inherited loader. createRequest builds one page request for the current pageNumber and turns a
 * response with code 200 into songs with the inherited applyResults. It then sets hasMore from
 * whether that page held any songs. Paging ends through hasMore, since hasNextPage is fixed at
 * true.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineArtistDetail;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class ArtistSongsPlayList extends VideoListLoader {

    public ArtistSongsPlayList(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        // The online address must be a decimal integer; otherwise Integer.parseInt throws
        // NumberFormatException here, while the request is being built rather than inside the
        // stream.
        return ServiceFactory.getCachedService(
                AppContextHolder.getContext()
        ).getArtistDetail(Integer.parseInt
                (source.getOnlineAddress()), pageNumber,
                20).
                map(new Func1<OnlineArtistDetail, List<Music>>() {
                    @Override
                    public List<Music> call(OnlineArtistDetail detail) {
                        List<Music> musics = null;
                        // A null body or any code other than 200 yields null rather than an error,
                        // and the next step treats that as an empty page.
                        if (detail != null && detail.getCode() == 200) {
                            musics = applyResults(detail.getData());
                        }
                        return musics;
                    }
                }).map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
                        // An empty or null page sets hasMore to false and emits an empty list, so
                        // subscribers never receive null from this loader.
                        hasMore = musics != null && musics.size() > 0;
                        if (hasMore) {
                            return musics;
                        }
                        return new ArrayList<>();
                    }
                });
    }

    @Override
    protected boolean hasNextPage() {
        return true;
    }
}
