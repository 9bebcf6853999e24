package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.text.TextUtils;

/**
 * Online playlists from the server. Like YouTubePlayList, selection and ordering calls have no
 * effect on them.
 */
public abstract class BaseOnlinePlayList implements IOnlinePlayList {

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {

    }

    @Override
    public String getPlayingListId() {
        return getOnlinePlayListType().name() + getOnlineAddress();
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelect(boolean selected) {

    }

    /**
     * The same list is one at the same address of the same type, whichever class holds it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IOnlinePlayList)) {
            return false;
        }
        IOnlinePlayList other = (IOnlinePlayList) obj;
        return TextUtils.equals(getOnlineAddress(), other.getOnlineAddress())
                && getOnlinePlayListType() == other.getOnlinePlayListType();
    }

    @Override
    public int hashCode() {
        String address = getOnlineAddress();
        return address == null ? 0 : address.hashCode();
    }
}
