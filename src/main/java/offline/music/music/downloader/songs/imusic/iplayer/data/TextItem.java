/*
 * A list entry of item type 2 that carries one public text string.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TextItem implements MultiItemEntity {

    public String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
