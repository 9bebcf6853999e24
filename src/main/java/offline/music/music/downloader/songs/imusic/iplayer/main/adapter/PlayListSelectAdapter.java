/*
 * Reuses the playlist adapter for choosing a playlist: rows of view type 0 get the plain
 * PlayListHolder instead of the system-playlist holder, and every holder gets list mode 2. Header
 * clicks in the base bindItem need mode 0, so -2 headers here do not expand or collapse.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListBinding;
import offline.music.music.downloader.songs.imusic.iplayer.main.holder.PlayListHolder;

public class PlayListSelectAdapter extends PlayListAdapter {

    @Override
    protected BaseQuickHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PlayListHolder(ItemPlayListBinding.inflate(LayoutInflater.from
                    (parent.getContext()), parent, false), getListMode());
        }
        return super.createHolder(parent, viewType);
    }

    @Override
    protected int getListMode() {
        return 2;
    }
}
