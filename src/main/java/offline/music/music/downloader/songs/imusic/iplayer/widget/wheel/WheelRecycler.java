package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.adapter.WheelAdapter;

/**
 * Keeps the row views that scrolled out of a wheel, so the adapter can fill them again instead of
 * inflating new ones. Rows of real items and empty placeholder rows are kept apart.
 */
public class WheelRecycler {
    private final WheelView wheel;
    private List<View> items;
    private List<View> emptyItems;

    public WheelRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * Removes from the layout every row whose index falls outside range and keeps it for reuse.
     * Returns the index of the layout's first row afterwards: it grows by one for each row removed
     * from the top.
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range, int currentItem) {
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    public View getItem() {
        return getCachedView(items);
    }

    public View getEmptyItem() {
        return getCachedView(emptyItems);
    }

    public void clearAll() {
        if (items != null) {
            items.clear();
        }
        if (emptyItems != null) {
            emptyItems.clear();
        }
    }

    private void recycleView(View view, int index) {
        WheelAdapter adapter = wheel.getViewAdapter();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if ((index < 0 || index >= count) && !wheel.isCyclicEnabled()) {
            emptyItems = addView(view, emptyItems);
        } else {
            items = addView(view, items);
        }
    }

    private List<View> addView(View view, List<View> cache) {
        if (cache == null) {
            cache = new LinkedList<>();
        }
        cache.add(view);
        return cache;
    }

    private View getCachedView(List<View> cache) {
        if (cache != null && cache.size() > 0) {
            return cache.remove(0);
        }
        return null;
    }
}
