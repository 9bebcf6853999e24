/*
 * Maps PageItem entries to pages the same way as PageAdapter, but on FragmentStatePagerAdapter,
 * which may destroy off-screen fragments and keep only their saved state. A null list yields zero
 * pages, and getItem returns the list's own fragment instance.
 */
package offline.music.music.downloader.songs.imusic.iplayer.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class StatePageAdapter extends FragmentStatePagerAdapter {
    private List<PageItem> items;

    public StatePageAdapter(FragmentManager fm, List<PageItem> items) {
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
