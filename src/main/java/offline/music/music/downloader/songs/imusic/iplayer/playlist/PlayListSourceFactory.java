/*
 * Chooses the PlayListSource implementation for a playlist. A null playlist gets the default local
 * list, and local playlists get the database-backed list. Online playlists are routed by their
 * online type. Types with no case fall back to the custom loader when the address equals the
 * custom service id, and otherwise to the single-request address loader.
 */
package offline.music.music.downloader.songs.imusic.iplayer.playlist;

import android.text.TextUtils;

import offline.music.music.downloader.songs.imusic.iplayer.dao.entity.PlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;
import offline.music.music.downloader.songs.imusic.iplayer.data.IPlayList;

public class PlayListSourceFactory {

    public static PlayListSource create(IPlayList playList) {
        PlayListSource playListSource;

        if (playList == null) {
            playListSource = new LocalPlayList("LOCAL_PLAY_LIST_ID");
            return playListSource;
        }

        if (playList.isLocalPlayList()) {
            // Local playlists must be PlayList entities; any other local implementation fails this
            // cast with ClassCastException.
            playListSource = new DbPlayList((PlayList) playList);
            return playListSource;
        }

        // Anything that is not local is treated as online and must implement IOnlinePlayList, or
        // the cast throws.
        IOnlinePlayList onlineSource = (IOnlinePlayList) playList;
        switch (onlineSource.getOnlinePlayListType()) {
            case SOUND_CLOUD: {
                playListSource = new SoundCloudSource(onlineSource);
                return playListSource;
            }
            case YOUTUBE:
            case YOUTUBE_IMPORT: {
                playListSource = new YouTubePlaylistLoader(onlineSource);
                return playListSource;
            }
            case LOCAL_BANNER: {
                playListSource = new OnlinePlayListLoader(onlineSource);
                return playListSource;
            }
            case GENRES: {
                playListSource = new GenresPlayList2(onlineSource);
                return playListSource;
            }
            case ARTIST_SONGS: {
                playListSource = new ArtistSongsPlayList(onlineSource);
                return playListSource;
            }
        }

        // Reached only for online types that have no case in the switch above.
        if (TextUtils.equals(onlineSource.getOnlineAddress(), IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID)) {
            playListSource = new CustomPlayListLoader(onlineSource);
            return playListSource;
        }
        playListSource = new OnlineAddressPlayList(onlineSource);
        return playListSource;
    }
}
