package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirst;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.repository.ServiceFactory;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

/**
 * Pages through the playlists of one genre, 20 per request, starting at page 1.
 */
public class GenresSecondExpandPresenter {
    private GenresFirst genre;
    private boolean hasMore = true;
    private int page = 1;

    public GenresSecondExpandPresenter(GenresFirst genre) {
        this.genre = genre;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public h.f_2<ArrayList<GenresPlayList>> loadGenres() {
        // page advances on every call before any response arrives, so each call asks for the next
        // page.
        return ServiceFactory.getCachedService(AppContextHolder.getContext()).getGenresPlayLists(2, this.genre.getId(), this.page++, 20).c(new h.c.e_2() {
            @Override
            public Object call(Object o) {
                return extractPlayLists((com.android.business.e.a.a_2) o);
            }

            ArrayList<GenresPlayList> extractPlayLists(com.android.business.e.a.a_2<ArrayList<GenresPlayList>> genresPlayListApiResponse) {
                // A null or non-200 response yields null and leaves hasMore as it was.
                if (genresPlayListApiResponse == null || genresPlayListApiResponse.a() != 200) {
                    return null;
                }
                // Any non-empty page keeps hasMore true, and only an empty or null list ends
                // paging. For pages of 20, 20 and 0 items, the third call sets it false.
                GenresSecondExpandPresenter.this.hasMore = genresPlayListApiResponse.b() != null && genresPlayListApiResponse.b().size() > 0;
                return genresPlayListApiResponse.b();
            }
        }).a(h.a.b.a_2.a()).b(h.h.a_2.c());
    }
}
