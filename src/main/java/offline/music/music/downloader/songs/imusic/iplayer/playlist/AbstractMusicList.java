/*
 * Base for paged music lists. It keeps the source object, the songs gathered so far and a hasMore
 * flag that subclasses update while loading.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import java.util.ArrayList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.Music;

public abstract class AbstractMusicList<D> implements PlayListSource {
    protected D source;
    /**
     * OnlinePlayListLoader sets this false when a page comes back empty.
     */
    protected boolean hasMore = true;
    protected List<Music> musics;

    public AbstractMusicList(D source) {
        this.source = source;
        musics = new ArrayList<>();
    }

    /**
     * Set new source for this list.
     */
    public void setSource(D source) {
        this.source = source;
    }

    @Override
    public List<Music> getSongs() {
        // Returns the live list, not a copy.
        return musics;
    }

    @Override
    public void clear() {
        musics.clear();
        hasMore = true;
    }

}
