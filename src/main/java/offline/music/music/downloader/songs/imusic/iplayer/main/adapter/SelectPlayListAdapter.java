/*
 * Behaves like PlayListAdapter but reports list mode 1.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

public class SelectPlayListAdapter extends PlayListAdapter {
    @Override
    protected int getListMode() {
        return 1;
    }
}
