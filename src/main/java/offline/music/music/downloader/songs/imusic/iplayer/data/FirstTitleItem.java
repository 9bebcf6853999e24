/*
 * Pairs two online first-level types in one list row, whose item type is the hash code of a fixed
 * string.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FirstTitleItem implements MultiItemEntity {

    private OnlineFirstType first;
    private OnlineFirstType second;

    public FirstTitleItem(OnlineFirstType first, OnlineFirstType second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int getItemType() {
        // String.hashCode gives the same value on every run, so this type is stable.
        // SecondTitleItem uses a different string.
        return "ONLINE_FIRST_TITLE".hashCode();
    }

    public OnlineFirstType getFirst() {
        return first;
    }

    public OnlineFirstType getSecond() {
        return second;
    }
}
