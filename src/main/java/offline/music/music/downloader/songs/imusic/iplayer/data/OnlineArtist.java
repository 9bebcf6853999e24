/*
 * Describes one artist from online JSON in the form of a playlist item. Gson fills the fields from
 * keys such as "at_id" and "song_count", and the IPlayList methods map onto them, so the display
 * name, cover and count are name, coverUrl and count. The artist id, turned into a string, is its
 * online address, and its type is ARTIST_SONGS.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;
import offline.music.music.downloader.songs.imusic.iplayer.util.StringMatcher;

public class OnlineArtist extends BaseOnlinePlayList implements Parcelable{
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("at_id")
    private int artistId;
    @SerializedName("name")
    private String name;
    @SerializedName("song_count")
    private int count;
    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Field order must match writeToParcel: orderNum, artistId, name, coverUrl, then count.
     */
    protected OnlineArtist(Parcel in) {
        orderNum = in.readInt();
        artistId = in.readInt();
        name = in.readString();
        coverUrl = in.readString();
        count = in.readInt();
    }

    public static final Creator<OnlineArtist> CREATOR = new Creator<OnlineArtist>() {
        @Override
        public OnlineArtist createFromParcel(Parcel in) {
            return new OnlineArtist(in);
        }

        @Override
        public OnlineArtist[] newArray(int size) {
            return new OnlineArtist[size];
        }
    };

    public int getArtistId() {
        return artistId;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Passes the stored name first and the query second to StringMatcher.containsIgnoreSpaces and
     * returns its answer unchanged.
     */
    public boolean matchesName(String xname) {
        return StringMatcher.containsIgnoreSpaces(this.name, xname);
    }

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
        // Replaces coverUrl itself, so getCoverUrl reports the new path too.
        this.coverUrl = coverPath;
    }

    @Override
    public int getMusicCount() {
        return count;
    }

    @Override
    public String getOnlineAddress() {
        // For example, an artistId of 42 gives "42".
        return String.valueOf(artistId);
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.ARTIST_SONGS;
    }

    @Override
    public int getItemType() {
        // Item type 2 is the same value that OnlineArtistAlbum and PlayListData return, so an
        // adapter sees all three as one item type.
        return 2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderNum);
        dest.writeInt(artistId);
        dest.writeString(name);
        dest.writeString(coverUrl);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
