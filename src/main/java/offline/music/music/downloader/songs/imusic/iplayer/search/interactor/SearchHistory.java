package offline.music.music.downloader.songs.imusic.iplayer.search.interactor;

import java.util.List;

public interface SearchHistory {

    /**
     * add search word into search history
     *
     * @param word search word
     */
    void addHistory(String word);

    /**
     * get all search history
     *
     * @return search history list
     */
    List<String> getHistory();

    /**
     * clear search history
     */
    void clearHistory();

    /**
     * Removes the given word; a word not in history leaves it unchanged.
     */
    void removeHistory(String s);
}
