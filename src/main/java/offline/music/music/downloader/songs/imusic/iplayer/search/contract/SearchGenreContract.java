/*
 * Pairs a view that only receives its presenter with a presenter whose one added method combines a
 * list of OnlineFirstType and a GenresFirstType into a list of SearchFilter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.contract;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.search.bean.SearchFilter;

public interface SearchGenreContract {

    /**
     * Receives its presenter and declares no methods of its own.
     */
    interface SearchRecommendView extends Consumer<SearchRecommendPresenter> {

    }

    interface SearchRecommendPresenter extends Actions {

        /**
         * Returns the filters built from both inputs. Merge order and the result for empty or null
         * inputs are left to the implementation.
         */
        List<SearchFilter> showGenres(List<OnlineFirstType> onlineFirstTypes, GenresFirstType secondTypes);
    }
}
