package offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import offline.music.music.downloader.songs.imusic.iplayer.widget.wheel.config.WheelConfig;

/**
 * Rows of a WheelView. convertView is a recycled row of the same kind, or null.
 */
public interface WheelAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * A placeholder row for positions before the first or after the last item.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    WheelConfig getConfig();
}
