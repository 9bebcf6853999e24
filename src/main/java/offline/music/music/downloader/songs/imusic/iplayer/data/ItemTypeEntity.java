/*
 * A list entry whose item type is fixed by the caller at construction.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemTypeEntity implements MultiItemEntity {

    public ItemTypeEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Being transient, Gson and Java serialization skip this field.
     */
    private transient int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
