/*
 * Pages through the genre groups of one type, 20 per request, after the first page that the type
 * passed to the constructor already carries. hasNextPage reflects the latest result. requestPage
 * reuses the current page number until a successful response advances it.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class GenresSecondPresenter {
    private GenresFirstType genresFirstType;
    private boolean hasMore;
    private int page = 1;

    public GenresSecondPresenter(GenresFirstType type) {
        this.genresFirstType = type;
        ArrayList<GenresFirst> genresFirsts = this.genresFirstType.getGenresList();
        // A first page shorter than 20 entries, e.g. 7, is taken as the whole list, so no further
        // page is requested; a full page of 20 starts paging at page 2.
        if (genresFirsts == null || genresFirsts.size() < 20) {
            this.hasMore = false;
            return;
        }
        // The first page was already delivered with the type
        this.page++;
        this.hasMore = true;
    }

    public boolean hasNextPage() {
        return this.hasMore;
    }

    public rx.Observable<ArrayList<GenresFirst>> requestPage() {
        // page advances only once a successful response arrives.
        return ServiceFactory.getCachedService(AppContextHolder.getContext()).getGenresFirstTypes(2, this.page, 20).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return extractGenres((GenresFirstType) o);
            }

            ArrayList<GenresFirst> extractGenres(GenresFirstType type) {
                if (type == null || type.getCode() != 200) {
                    return null;
                }
                GenresSecondPresenter.this.page++;
                // Any non-empty page, even one shorter than 20, keeps hasMore true; only a null or
                // empty list ends paging.
                GenresSecondPresenter.this.hasMore = type.getGenresList() != null && type.getGenresList().size() > 0;
                return type.getGenresList();
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io());
    }
}
