/*
 * A level-0 expandable list header holding child multi-item entities, with the fixed item type -2
 * and a caller-given index.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandableHeader extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
    public int index;
    @Override
    public int getItemType() {
        return -2;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public ExpandableHeader(int index) {
        this.index = index;
    }

    /**
     * Not set by the constructor, so it reads 0 until assigned.
     */
    public int position;
}
