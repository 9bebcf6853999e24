/*
 * Pager adapter whose pages are ready-made views kept in a list. instantiateItem attaches the view
 * at a position to the container and returns that same view as the page key, so isViewFromObject
 * can match pages by identity.
 */
package offline.music.music.downloader.songs.imusic.iplayer.locker;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public ViewPagerAdapter() {
        this.pages = new ArrayList<>();
    }

    /**
     * Copies the given views into the adapter's own list, replacing any previous pages.
     */
    public void setPages(List<View> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }
}
