/*
 * Binds the shared playlist presenter logic to local playlists; all behaviour comes from
 * BasePlayListPresenter.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import offline.music.music.downloader.songs.imusic.iplayer.data.ILocalPlayList;

public class LocalPlayListPresenter extends BasePlayListPresenter<ILocalPlayList> {
    public LocalPlayListPresenter(ILocalPlayList base) {
        super(base);
    }
}
