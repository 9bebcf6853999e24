/*
 * Represents a SoundCloud playlist that is parsed from JSON and passed between Android components
 * as a Parcelable. It fills the online playlist contract: the title is the display name, the track
 * count is the music count and the numeric id is the online address. The cover falls back to track
 * artwork. writeToParcel and the Parcel constructor must keep the same field order, and
 * getDisPlayCover may change artworkUrl, which then travels in the parcel.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;

public class SoundCloudPlayList extends BaseOnlinePlayList {
    @SerializedName("id")
    private long id;
    @SerializedName("track_count")
    private int trackCount;
    @SerializedName("title")
    private String title;
    @SerializedName("likes_count")
    private int likesCount;
    @SerializedName("artwork_url")
    private String artworkUrl;
    private User user;
    @SerializedName("tracks")
    private List<Track> tracks;

    public SoundCloudPlayList(){

    }

    /**
     * Reads id, trackCount, title, likesCount, artworkUrl and tracks in exactly the order that
     * writeToParcel writes them; changing one side without the other shifts every later field.
     */
    protected SoundCloudPlayList(Parcel in) {
        id = in.readLong();
        trackCount = in.readInt();
        title = in.readString();
        likesCount = in.readInt();
        artworkUrl = in.readString();
        // Builds each Track through Track.CREATOR, matching writeTypedList on the write side.
        tracks = in.createTypedArrayList(Track.CREATOR);
    }

    public static final Creator<SoundCloudPlayList> CREATOR = new Creator<SoundCloudPlayList>() {
        @Override
        public SoundCloudPlayList createFromParcel(Parcel in) {
            return new SoundCloudPlayList(in);
        }

        @Override
        public SoundCloudPlayList[] newArray(int size) {
            return new SoundCloudPlayList[size];
        }
    };

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.SOUND_CLOUD;
    }

    @Override
    public String getDisPlayName() {
        return title;
    }

    @Override
    public String getDisPlayCover() {
         // Without an own cover, take the first track artwork that exists
         if (TextUtils.isEmpty(artworkUrl) && tracks != null && tracks.size() > 0) {
             for (Track track : tracks) {
                 String cover = track.getArtwork500Url();
                 if (!TextUtils.isEmpty(cover)) {
                     // Caches the found URL in artworkUrl, so later calls skip the loop and the
                     // value is parceled. Example: with artworkUrl empty and tracks A (no artwork)
                     // then B (artwork), A yields "" and is skipped, and B's 500px URL is stored
                     // and returned.
                     artworkUrl = cover;
                     return artworkUrl;
                 }
             }
         }
         // Null or empty when neither the playlist nor any track has artwork, or when tracks is
         // null or empty.
         return artworkUrl;
    }

    @Override
    public int getMusicCount() {
        return trackCount;
    }

    @Override
    public String getOnlineAddress() {
        // Converts the numeric id to text, so id 42 gives "42".
        return String.valueOf(id);
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(trackCount);
        dest.writeString(title);
        dest.writeInt(likesCount);
        dest.writeString(artworkUrl);
        dest.writeTypedList(tracks);
    }

    @Override
    public int getItemType() {
        // View type 2 for multi-type adapters.
        return 2;
    }

    @Override
    public void setDisPlayCover(String imageUrl) {
        this.artworkUrl = imageUrl;
    }
}
