/*
 * Pairs the list of online first-type entries with one genres entry, both set once in the
 * constructor. There are no setters, and the getters hand back the stored references themselves.
 */
package offline.music.music.downloader.songs.imusic.iplayer.event;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.data.GenresFirstType;
import offline.music.music.downloader.songs.imusic.iplayer.data.OnlineFirstType;

public class HomeData {
    private List<OnlineFirstType> onlineFirstTypes;
    private GenresFirstType genresFirstType;

    public HomeData(List<OnlineFirstType> onlineFirstTypes, GenresFirstType genresFirstType) {
        this.onlineFirstTypes = onlineFirstTypes;
        this.genresFirstType = genresFirstType;
    }

    public List<OnlineFirstType> getOnlineFirstTypes() {
        return onlineFirstTypes;
    }

    public GenresFirstType getGenresFirstType() {
        return genresFirstType;
    }
}
