/*
 * Holds a saved online playlist both as a greenDAO row and as a Parcelable for passing between
 * components. The type is stored as its ordinal through OnlinePlayListTypeConverter. Identity is
 * the pair of address and type: equals and hashCode build on onlineAddress, and getPlayingListId
 * prefixes it with the type. The display accessors map onto the stored name and cover, and the
 * transient marks live only in memory.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListTypeConverter;
import offline.music.music.downloader.songs.imusic.iplayer.data.IOnlinePlayList;

/**
 * An online playlist the user saved: its address and type name where its songs are loaded from.
 */
@Entity
public class OnlinePlayList implements IOnlinePlayList {
    /**
     * Null until insert assigns one; equality and the playing-list id ignore it.
     */
    @Id(autoincrement = true)
    private Long onlinePlayListId;
    private String playListName;
    private long createTime;
    private long updateTime;
    private String coverPath;
    /**
     * Stored as an ordinal, so a null type is stored as null.
     */
    @Convert(converter = OnlinePlayListTypeConverter.class, columnType = Integer.class)
    private OnlinePlayListType onlinePlayListType;
    private long playListOrder;
    private String onlineAddress;
    /**
     * A stored number set by the caller, not counted from linked rows as PlayList does.
     */
    private int musicCount;

    /**
     * Marks of the YouTube import dialog.
     */
    @Transient
    public boolean checked;
    @Transient
    public boolean isAll;
    /**
     * Not a column and not parceled.
     */
    @Transient
    private boolean selected;

    /**
     * All-columns constructor; the three transient marks start false.
     */
    public OnlinePlayList(Long onlinePlayListId, String playListName, long createTime,
            long updateTime, String coverPath, OnlinePlayListType onlinePlayListType,
            long playListOrder, String onlineAddress, int musicCount) {
        this.onlinePlayListId = onlinePlayListId;
        this.playListName = playListName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.coverPath = coverPath;
        this.onlinePlayListType = onlinePlayListType;
        this.playListOrder = playListOrder;
        this.onlineAddress = onlineAddress;
        this.musicCount = musicCount;
    }

    public OnlinePlayList() {
    }

    /**
     * Mirrors writeToParcel field for field; checked, isAll and selected are not parceled, so a
     * copy starts with all three false.
     */
    protected OnlinePlayList(Parcel in) {
        // readValue keeps a null id null.
        onlinePlayListId = (Long) in.readValue(Long.class.getClassLoader());
        playListName = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        coverPath = in.readString();
        // A null type written by writeParcelable reads back as null.
        onlinePlayListType = in.readParcelable(OnlinePlayListType.class.getClassLoader());
        playListOrder = in.readLong();
        onlineAddress = in.readString();
        musicCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(onlinePlayListId);
        dest.writeString(playListName);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(coverPath);
        dest.writeParcelable(onlinePlayListType, flags);
        dest.writeLong(playListOrder);
        dest.writeString(onlineAddress);
        dest.writeInt(musicCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OnlinePlayList> CREATOR = new Creator<OnlinePlayList>() {
        @Override
        public OnlinePlayList createFromParcel(Parcel in) {
            return new OnlinePlayList(in);
        }

        @Override
        public OnlinePlayList[] newArray(int size) {
            return new OnlinePlayList[size];
        }
    };

    public Long getOnlinePlayListId() {
        return this.onlinePlayListId;
    }

    public void setOnlinePlayListId(Long onlinePlayListId) {
        this.onlinePlayListId = onlinePlayListId;
    }

    public String getPlayListName() {
        return this.playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return this.onlinePlayListType;
    }

    public void setOnlinePlayListType(OnlinePlayListType onlinePlayListType) {
        this.onlinePlayListType = onlinePlayListType;
    }

    public long getPlayListOrder() {
        return this.playListOrder;
    }

    @Override
    public void setPlayListOrder(long playListOrder) {
        this.playListOrder = playListOrder;
    }

    @Override
    public String getOnlineAddress() {
        return this.onlineAddress;
    }

    public void setOnlineAddress(String onlineAddress) {
        this.onlineAddress = onlineAddress;
    }

    @Override
    public int getMusicCount() {
        return this.musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    @Override
    public String getDisPlayName() {
        // The stored name is shown as is, with no fallback for null.
        return playListName;
    }

    @Override
    public String getDisPlayCover() {
        return coverPath;
    }

    @Override
    public void setDisPlayCover(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public boolean isLocalPlayList() {
        return false;
    }

    @Override
    public String getPlayingListId() {
        // The type's string form followed by the address; a null type gives the prefix "null". The
        // row id isn't used, so an unsaved list already has the id it will keep.
        return onlinePlayListType + onlineAddress;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelect(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getItemType() {
        // Sets online lists apart from PlayList, which returns 0 or 1.
        return 2;
    }

    /**
     * The same list is one at the same address of the same type, whichever class holds it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any IOnlinePlayList implementation can match, not only this class.
        if (!(obj instanceof IOnlinePlayList)) {
            return false;
        }
        IOnlinePlayList other = (IOnlinePlayList) obj;
        // TextUtils.equals treats two null addresses as equal; ids, names and covers are ignored.
        return TextUtils.equals(onlineAddress, other.getOnlineAddress())
                && onlinePlayListType == other.getOnlinePlayListType();
    }

    @Override
    public int hashCode() {
        // Uses the address alone, so lists equal by address and type share a hash; lists differing
        // only in type get the same hash yet stay unequal.
        return onlineAddress == null ? 0 : onlineAddress.hashCode();
    }
}
