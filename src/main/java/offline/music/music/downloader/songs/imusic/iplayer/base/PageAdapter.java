/*
 * Feeds a ViewPager from a list of PageItem, returning each item's prebuilt fragment and title by
 * position. A null list counts as zero pages. The list is kept by reference, so the pager sees
 * changes only after it is told the data changed.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
    private List<PageItem> items;

    public PageAdapter(FragmentManager fm, List<PageItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }
}
