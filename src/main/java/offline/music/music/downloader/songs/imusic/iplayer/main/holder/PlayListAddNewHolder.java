/*
 * Holds the tile for adding a new play list. Each tile created at a layout position other than 0
 * gets a 16 dp left margin, which is set once in the constructor and not changed on rebind.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import android.support.v7.widget.RecyclerView;

import offline.music.music.downloader.songs.imusic.iplayer.databinding.ItemPlayListAddNewBinding;
import offline.music.music.downloader.songs.imusic.iplayer.data.ItemTypeEntity;
import offline.music.music.downloader.songs.imusic.iplayer.util.ScreenUtils;

public class PlayListAddNewHolder extends BasePlayListHolder<ItemTypeEntity, ItemPlayListAddNewBinding> {
    public PlayListAddNewHolder(ItemPlayListAddNewBinding binding, int layoutPosition) {
        super(binding, layoutPosition);
        // The first tile keeps its layout margin, so the extra 16 dp spacing appears only in front
        // of later tiles.
        if (layoutPosition != 0) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) binding.getRoot().getLayoutParams();
            param.leftMargin = ScreenUtils.dpToPx(16);
        }
    }

    @Override
    public void bindData(ItemTypeEntity data) {
        super.bindData(data);
    }
}
