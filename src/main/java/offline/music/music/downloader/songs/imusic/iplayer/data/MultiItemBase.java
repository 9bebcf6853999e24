/*
 * List item for multi-type adapters that always reports the constant view type 1.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemBase implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }
}
