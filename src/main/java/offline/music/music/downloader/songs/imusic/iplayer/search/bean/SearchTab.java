/*
 * Pairs a tab title with the Fragment shown under it; both public fields are set once by the
 * constructor.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.bean;

import android.support.v4.app.Fragment;

/**
 *
 *  搜索的Tab
 *
 *
 */
public class SearchTab {
    public String title; // tab 的标题
    public Fragment fragment; // tab的Fragment

    public SearchTab(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
