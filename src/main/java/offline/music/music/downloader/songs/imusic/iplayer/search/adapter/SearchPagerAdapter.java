/*
 * Feeds a view pager from a list of SearchTab entries, taking each page's fragment and title from
 * the tab at that index.
 */
package offline.music.music.downloader.songs.imusic.iplayer.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.search.bean.SearchTab;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    private List<SearchTab> pages;

    public SearchPagerAdapter(FragmentManager fm, List<SearchTab> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages. getItem has no null check of its own.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages == null ? "" : pages.get(position).title;
    }
}
