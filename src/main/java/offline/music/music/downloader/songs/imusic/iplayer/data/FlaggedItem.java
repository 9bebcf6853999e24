/*
 * A list entry of item type 0 that carries a count and an enabled flag, both public and mutable.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FlaggedItem implements MultiItemEntity {

    public boolean enabled;
    public int count;

    @Override
    public int getItemType() {
        return 0;
    }

    public FlaggedItem(int count, boolean enabled) {
        this.enabled = enabled;
        this.count = count;
    }
}
