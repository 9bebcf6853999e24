/*
 * Has the same shape as SearchQuery: a mutable query string plus a loadMore flag, both assigned
 * through setters in the constructor. The two classes share no supertype, so one cannot be passed
 * where the other is expected.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.model;

public class SearchRequest {

    private boolean loadMore;

    public SearchRequest(String query, boolean loadMore) {
        this.setQuery(query);
        this.setLoadMore(loadMore);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return this.loadMore;
    }

    private String query;


    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
