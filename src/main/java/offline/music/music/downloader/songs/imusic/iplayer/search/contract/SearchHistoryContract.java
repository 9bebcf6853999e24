package offline.music.music.downloader.songs.imusic.iplayer.search.contract;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;

public interface SearchHistoryContract {

    /**
     * Receives its presenter; this view declares no methods of its own.
     */
    interface SearchContractView extends Consumer<SearchContractPresenter> {


    }

    interface SearchContractPresenter extends Actions {


        void clearHistory();
    }
}
