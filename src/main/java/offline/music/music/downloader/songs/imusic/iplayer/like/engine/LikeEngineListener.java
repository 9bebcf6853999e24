/*
 * Callbacks for changes to a liked collection: loaded, empty, cleared, and single items added or
 * removed.
 */
package offline.music.music.downloader.songs.imusic.iplayer.like.engine;

import offline.music.music.downloader.songs.imusic.iplayer.data.Downloadable;

public interface LikeEngineListener {
    void onLoaded();

    void onEmpty();

    void onCleared();

    void onItemAdded(Downloadable music);

    void onItemRemoved(Downloadable music);
}
