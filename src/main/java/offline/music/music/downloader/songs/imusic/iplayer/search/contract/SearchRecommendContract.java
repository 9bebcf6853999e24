/*
 * Declares a view that only receives its presenter, and a presenter that saves and removes
 * keywords, builds the items for the record list, and clears them.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;

public interface SearchRecommendContract {

    interface SearchRecordView extends Consumer<SearchRecordPresenter> {


    }

    interface SearchRecordPresenter extends Actions {

        void removeKeyword(String keyword);

        void saveKeyword(String keyword);

        /**
         * Returns MultiItemEntity items, the kind SearchRecordAdapter maps to holders by item
         * type.
         */
        List<MultiItemEntity> getRecommendItems();

        void clearRecommend();
    }
}
