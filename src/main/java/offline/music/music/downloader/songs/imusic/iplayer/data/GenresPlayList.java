/*
 * Describes one genre playlist parsed by Gson and shown as an online playlist. Its address is the
 * numeric pl_id, so BaseOnlinePlayList's equality and playing-list id both rest on that number
 * together with the GENRES type. Fields are parcelled in the fixed order id, title, count, cover.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;

/**
 * A playlist of a genre, addressed by its pl_id.
 */
public class GenresPlayList extends BaseOnlinePlayList {
    @SerializedName("pl_id")
    private long playListId;
    @SerializedName("title")
    private String title;
    @SerializedName("count")
    private int musicCount;
    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Order must match writeToParcel: playListId, title, musicCount, coverUrl.
     */
    protected GenresPlayList(Parcel in) {
        playListId = in.readLong();
        title = in.readString();
        musicCount = in.readInt();
        coverUrl = in.readString();
    }

    public static final Creator<GenresPlayList> CREATOR = new Creator<GenresPlayList>() {
        @Override
        public GenresPlayList createFromParcel(Parcel in) {
            return new GenresPlayList(in);
        }

        @Override
        public GenresPlayList[] newArray(int size) {
            return new GenresPlayList[size];
        }
    };

    public String getTitle() {
        return title;
    }

    @Override
    public String getDisPlayName() {
        return getTitle();
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    /**
     * This replaces the server cover; the new path is parcelled like the original.
     */
    @Override
    public void setDisPlayCover(String coverPath) {
        this.coverUrl = coverPath;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    /**
     * The pl_id becomes the address as text; e.g. 42 gives "42", and the base class then builds
     * the playing-list id "GENRES42".
     */
    @Override
    public String getOnlineAddress() {
        return String.valueOf(playListId);
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.GENRES;
    }

    /**
     * Fixed view type of this playlist in a multi-type list.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(playListId);
        dest.writeString(title);
        dest.writeInt(musicCount);
        dest.writeString(coverUrl);
    }
}
