/*
 * Library screen variant with isOfflineOnly true, changing loads and NEW_MUSIC_ADDED handling.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.fragment;

public class OfflineFragment extends MyLibraryFragment {

    @Override
    protected boolean isOfflineOnly() {
        return true;
    }

}
