/*
 * Shared presenter for a playlist. The constructor asks PlayListSourceFactory for a source that
 * matches the given playlist, and song loading, the loaded check and cleanup are all delegated to
 * that source.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.playlist;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSource;
import offline.music.music.downloader.songs.imusic.iplayer.playlist.PlayListSourceFactory;

public abstract class BasePlayListPresenter<D extends IPlayList> implements PlayListPresenter {
    protected D playList;
    protected PlayListSource source;

    protected BasePlayListPresenter(D d) {
        this.playList = d;
        this.source = PlayListSourceFactory.create(d);
    }

    @Override
    public PlayListSource getSource() {
        return this.source;
    }

    @Override
    public rx.Observable<List<Music>> getSongs() {
        return this.source.loadSongs();
    }

    @Override
    public boolean isLoaded() {
        return this.source.isLoaded();
    }

    @Override
    public void clear() {
        // Guards against a null source, because the factory's result is stored without a check.
        if (this.source != null) {
            this.source.clear();
        }
    }
}
