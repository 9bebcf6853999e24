package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import offline.music.music.downloader.songs.imusic.iplayer.base.Actions;

/**
 * The library presenter: loads the sections (charts or recommendations) and creates custom
 * playlists. Its view is PlayListContract.View.
 */
public interface CustomizedPlayListContract {

    interface Presenter extends Actions {
        void loadPlayLists(boolean isChart);

        void addPlayList(String newListName);
    }
}
