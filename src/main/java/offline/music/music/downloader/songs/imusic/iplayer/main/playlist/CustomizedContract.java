/*
 * Pairs the presenter and the view of the customized-music screen. The view receives its presenter
 * through Consumer and can show a list, show an error or hide its loading state, while the
 * presenter persists selections.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;
import java.util.Set;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.data.CustomClass;

public interface CustomizedContract {
    public interface CustomizedPresenter extends Actions {
        void hideLoadingDelayed();

        void saveChecked(List<CustomClass> list, Set<Integer> set);
    }

    public interface CustomizedView extends Consumer<CustomizedPresenter> {
        void hideLoading();

        void showError();

        void showList(List<CustomClass> list);
    }
}
