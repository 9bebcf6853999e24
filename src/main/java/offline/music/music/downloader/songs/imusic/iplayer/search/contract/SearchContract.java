package offline.music.music.downloader.songs.imusic.iplayer.search.contract;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public interface SearchContract {

    interface SearchPresenter extends Actions {
        /**
         * Runs a search for keyword. The local flag is handed through unchanged, and results reach
         * the view through showSongs, appendSongs or showEmpty.
         */
        void showResult(boolean local, String keyword);
    }

    interface SearchView extends Consumer<SearchPresenter> {

        void showSongs(List<Music> songs);

        void showLoading(boolean loading);

        void loadMoreComplete();

        void appendSongs(List<Music> songs);

        void showEmpty(boolean empty);

        void loadMoreEnd();

        void showError(boolean b);

        void loadMoreFailed();
    }
}
