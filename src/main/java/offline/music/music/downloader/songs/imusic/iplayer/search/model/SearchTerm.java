/*
 * Wraps one mutable keyword string, which the constructor assigns through setKeyword.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.model;

public class SearchTerm {
    private String keyword;

    public SearchTerm(String keyword) {
        this.setKeyword(keyword);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
