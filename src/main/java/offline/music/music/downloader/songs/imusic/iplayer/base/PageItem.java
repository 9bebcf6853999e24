/*
 * Pairs a page title with its fragment; both pager adapters read these public fields directly.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.support.v4.app.Fragment;

public class PageItem {
    public String title;
    public Fragment fragment;

    public PageItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
