/*
 * Common contract for playlist items shown in multi-type adapter lists: parcelable and selectable,
 * with a display name, a settable cover, a track count, an order setter and a playing-list id. The
 * string constants are fixed list ids.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IPlayList extends Parcelable, MultiItemEntity, Selectable {
    String LOCAL_PLAY_LIST_ID = "LOCAL_PLAY_LIST_ID";
    String RECENT_PLAY_LIST_ID = "RECENT_PLAY_LIST_ID";
    String ONLINE_ARTIST_LIST_ID = "ONLINE_ARTIST_";
    String NONE_PLAY_LIST_ID = "NONE_PLAY_LIST_ID";

    String getDisPlayName();
    String getDisPlayCover();
    void setDisPlayCover(String coverPath);
    int getMusicCount();
    boolean isLocalPlayList();
    void setPlayListOrder(long playListOrder);
    String getPlayingListId();
}
