/*
 * Describes one album of an artist as an online playlist, read by Gson from keys such as
 * "playlist_id" and "music_count", and also marked Serializable. Its address is the playlistId,
 * its type is YOUTUBE, and its playing-list id joins the two. Parcelling copies playlistId,
 * musicCount, pubDateTime, name and coverUrl in that order in both directions.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;

public class OnlineArtistAlbum extends BaseOnlinePlayList implements Serializable {
    @SerializedName("playlist_id")
    private String playlistId;
    @SerializedName("music_count")
    private int musicCount;
    @SerializedName("pub_datetime")
    private String pubDateTime;
    @SerializedName("name")
    private String name;
    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Must keep the same field order as writeToParcel, or values land in the wrong fields.
     */
    protected OnlineArtistAlbum(Parcel in) {
        playlistId = in.readString();
        musicCount = in.readInt();
        pubDateTime = in.readString();
        name = in.readString();
        coverUrl = in.readString();
    }

    public static final Creator<OnlineArtistAlbum> CREATOR = new Creator<OnlineArtistAlbum>() {
        @Override
        public OnlineArtistAlbum createFromParcel(Parcel in) {
            return new OnlineArtistAlbum(in);
        }

        @Override
        public OnlineArtistAlbum[] newArray(int size) {
            return new OnlineArtistAlbum[size];
        }
    };

    @Override
    public String getDisPlayName() {
        return name;
    }

    @Override
    public String getDisPlayCover() {
        return coverUrl;
    }

    @Override
    public void setDisPlayCover(String coverPath) {
        // Overwrites the cover taken from JSON, so getDisPlayCover returns the new path after this
        // call.
        this.coverUrl = coverPath;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getPlayingListId() {
        // Joins the enum name and the id with no separator. For example, a playlistId of "abc"
        // gives "YOUTUBEabc", and a null playlistId gives "YOUTUBEnull".
        return getOnlinePlayListType().name() + playlistId;
    }

    public String getPubDateTime() {
        return pubDateTime;
    }

    @Override
    public String getOnlineAddress() {
        return playlistId;
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.YOUTUBE;
    }

    @Override
    public int getItemType() {
        // Shares item type 2 with OnlineArtist and PlayListData.
        return 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(playlistId);
        dest.writeInt(musicCount);
        dest.writeString(pubDateTime);
        dest.writeString(name);
        dest.writeString(coverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
