/*
 * Declares the presenter and view for a playlist search. The presenter runs keyword searches and
 * opens a chosen online playlist. The view receives a first page, appended pages, and the loading,
 * empty, error and load-more states.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.contract;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

public interface SearchPlaylistContract {

    interface SearchPlayListPresenter extends Actions {

        void showResult(boolean b, String keyword);

        void showPlaylist(IOnlinePlayList search);
    }

    interface SearchPlayListView extends Consumer<SearchPlayListPresenter> {

        void showPlayLists(List<IPlayList> showPlayLists);

        void showLoading(boolean loading);

        void loadMoreComplete();

        /**
         * Adds a later page to the list already given to showPlayLists.
         */
        void appendPlayLists(List<IPlayList> showPlayLists);

        void showEmpty(boolean empty);

        void loadMoreEnd();

        void showError(boolean b);

        void loadMoreFailed();
    }
}
