/*
 * Pages through the playlists of one genre, 20 per request, and tracks whether more pages may
 * exist. The page counter starts at 1 and advances when requestPage builds the request, before any
 * response arrives. Successive calls therefore ask for pages 1, 2, 3 and so on, even when a
 * request fails.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class GenresSecondExpandPresenter {
    private GenresFirst genre;
    private boolean hasMore = true;
    private int page = 1;

    public GenresSecondExpandPresenter(GenresFirst genre) {
        this.genre = genre;
    }

    public boolean hasNextPage() {
        return this.hasMore;
    }

    public rx.Observable<ArrayList<GenresPlayList>> requestPage() {
        return ServiceFactory.getCachedService(AppContextHolder.getContext()).getGenresPlayLists(2, this.genre.getId(), this.page++, 20).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return extractPlayLists((com.android.business.network.model.ApiResponse) o);
            }

            // A null or non-200 response yields null and leaves hasMore unchanged; otherwise a
            // null or empty page sets hasMore to false.
            ArrayList<GenresPlayList> extractPlayLists(com.android.business.network.model.ApiResponse<ArrayList<GenresPlayList>> genresPlayListApiResponse) {
                if (genresPlayListApiResponse == null || genresPlayListApiResponse.getCode() != 200) {
                    return null;
                }
                GenresSecondExpandPresenter.this.hasMore = genresPlayListApiResponse.getData() != null && genresPlayListApiResponse.getData().size() > 0;
                return genresPlayListApiResponse.getData();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io());
    }
}
