/*
 * Pairs a query string with a loadMore flag. The constructor assigns both through the public
 * setters, and either can be changed afterwards.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.model;

public class SearchQuery {

    private boolean loadMore;

    public SearchQuery(String query, boolean loadMore) {
        this.setQuery(query);
        this.setLoadMore(loadMore);
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
