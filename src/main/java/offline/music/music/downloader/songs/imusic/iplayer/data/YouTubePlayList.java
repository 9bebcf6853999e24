/*
 * Represents a YouTube playlist that is built in code through setters and passed between
 * components as a Parcelable. It fills the online playlist contract with the playlist id as online
 * address. Selection and ordering are stubbed: isSelected is always false, and setSelect and
 * setPlayListOrder do nothing. Equality compares online addresses with any IOnlinePlayList.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.text.TextUtils;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;

public class YouTubePlayList implements IOnlinePlayList {
    private String playListId;
    /**
     * Transient and not parceled, so it is rebuilt lazily after deserialization or unparceling.
     */
    private transient String playingListId;
    private String title;
    private String cover;
    private int musicCount;

    public YouTubePlayList(){

    }

    /**
     * Order must match writeToParcel: playListId, title, cover, musicCount.
     */
    protected YouTubePlayList(Parcel in) {
        playListId = in.readString();
        title = in.readString();
        cover = in.readString();
        musicCount = in.readInt();
    }

    public static final Creator<YouTubePlayList> CREATOR = new Creator<YouTubePlayList>() {
        @Override
        public YouTubePlayList createFromParcel(Parcel in) {
            return new YouTubePlayList(in);
        }

        @Override
        public YouTubePlayList[] newArray(int size) {
            return new YouTubePlayList[size];
        }
    };

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.YOUTUBE;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
        return cover;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelect(boolean selected) {

    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getOnlineAddress() {
        return playListId;
    }

    @Override
    public void setPlayListOrder(long order) {

    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    @Override
    public String getPlayingListId() {
        if(playingListId == null){
            // Example: playListId "abc" gives "YOUTUBEabc". The value is cached, so a later
            // setPlayListId does not change it on this instance.
            playingListId = getOnlinePlayListType().name() + playListId;
        }
        return playingListId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playListId);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeInt(musicCount);
    }

    @Override
    public int getItemType() {
        // Same view type 2 as SoundCloudPlayList.
        return 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IOnlinePlayList) {
            // Matches any IOnlinePlayList with the same address, so a playlist of another type
            // with an equal address also counts as equal. TextUtils.equals also treats two null
            // addresses as equal.
            return TextUtils.equals(getOnlineAddress(), ((IOnlinePlayList) obj).getOnlineAddress());
        }
        return super.equals(obj);
    }

    @Override
    public void setDisPlayCover(String cover) {
        this.cover = cover;
    }
}
