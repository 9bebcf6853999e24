/*
 * Pages through a genre playlist's videos from the cached online service, 20 per request, for the
 * inherited loader. Each page request uses the current pageNumber. A response with code 200 and a
 * non-empty video list is converted with applyResults, and hasMore records whether the page held
 * any songs. That flag is what ends paging, since hasNextPage is always true. It also answers
 * false to the inherited useIdList switch.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayListDetail;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class GenresPlayList2 extends VideoListLoader {
    public GenresPlayList2(IOnlinePlayList source) {
        super(source);
    }

    @Override
    protected Observable<List<Music>> createRequest() {
        return ServiceFactory.getCachedService(
                AppContextHolder.getContext()
        ).getGenresPlayListDetail(Long.parseLong(source.getOnlineAddress()), pageNumber,
                20).
                map(new Func1<GenresPlayListDetail, List<Music>>() {
                    @Override
                    public List<Music> call(GenresPlayListDetail detail) {
                        List<Music> musics = null;
                        if (detail != null && detail.getCode() == 200) {
                            // An empty video list, like a failed code, leaves the result null,
                            // which the next step turns into an empty list with hasMore false.
                            if (detail.getVideos().size() > 0) {
                                musics = applyResults(detail.getVideos());
                            }
                        }
                        return musics;
                    }
                }).map(new Func1<List<Music>, List<Music>>() {
                    @Override
                    public List<Music> call(List<Music> musics) {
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

    @Override
    protected boolean useIdList() {
        return false;
    }
}
