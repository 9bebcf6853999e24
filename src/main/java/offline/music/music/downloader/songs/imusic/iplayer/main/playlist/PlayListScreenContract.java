/*
 * Pairs the playlist screen's presenter, which takes an editable flag and a title, with its view.
 * The view receives the presenter through Consumer and can show an item list, a single playlist or
 * a title.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;
import offline.music.music.downloader.songs.imusic.iplayer.base.Consumer;
import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;

public interface PlayListScreenContract {
    public interface PlayListScreenPresenter extends Actions {
        void setEditable(boolean z);

        void setTitle(String str);
    }

    public interface PlayListScreenView extends Consumer<PlayListScreenPresenter> {
        void showList(List<MultiItemEntity> list);

        void showPlayList(PlayList playList);

        void showTitle(String str);
    }
}
