/*
 * Pairs two online second-level types in one list row, whose item type is the hash code of a fixed
 * string.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondTitleItem implements MultiItemEntity {

    private OnlineSecondType first;
    private OnlineSecondType second;

    public SecondTitleItem(OnlineSecondType first, OnlineSecondType second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int getItemType() {
        // String.hashCode gives the same value on every run, so this type is stable.
        // FirstTitleItem uses a different string.
        return "ONLINE_SECOND_TITLE".hashCode();
    }

    public OnlineSecondType getFirst() {
        return first;
    }

    public OnlineSecondType getSecond() {
        return second;
    }
}
