/*
 * Holds a divider row and adds no binding logic beyond the base holder's, so the row's look comes
 * from its layout alone.
 */
package offline.music.music.downloader.songs.imusic.iplayer.main.holder;

import offline.music.music.downloader.songs.imusic.iplayer.base.recyclerview.BaseQuickHolder;
import offline.music.music.downloader.songs.imusic.iplayer.data.ItemTypeEntity;
import offline.music.music.downloader.songs.imusic.iplayer.databinding.DividingLineBinding;

public class DividingLineHolder extends BaseQuickHolder<ItemTypeEntity, DividingLineBinding> {
    public DividingLineHolder(DividingLineBinding binding) {
        super(binding);
    }
}
