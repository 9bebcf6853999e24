/*
 * Models a SoundCloud track that is read from JSON, carried across components as a Parcelable and
 * also Serializable. Two getters derive values. getStreamUrl builds and caches a stream address
 * from the id when none was supplied, and getArtwork500Url rewrites the artwork URL to the
 * 500-by-500 size. The Parcel constructor and writeToParcel share one field order, which includes
 * the nested User.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import offline.music.music.downloader.songs.imusic.iplayer.types.ImageSize;
import offline.music.music.downloader.songs.imusic.iplayer.util.PrefsHelper;

public class Track implements Parcelable, Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("playback_count")
    private long viewCount;
    @SerializedName("duration")
    private int duration;
    @SerializedName("artwork_url")
    private String artworkUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("stream_url")
    private String streamUrl;

    private User user;


    /**
     * Field order here must mirror writeToParcel: title, duration, streamUrl, artworkUrl,
     * viewCount, id, user.
     */
    protected Track(Parcel in) {
        title = in.readString();
        duration = in.readInt();
        streamUrl = in.readString();
        artworkUrl = in.readString();
        viewCount = in.readLong();
        id = in.readLong();
        // Uses the User class loader so that the nested Parcelable can be rebuilt.
        user = in.readParcelable(User.class.getClassLoader());

    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        // Widens the int duration to long; no unit conversion is done here.
        return duration;
    }


    public long getViewCount() {
        return viewCount;
    }

    public String getStreamUrl() {
        if (TextUtils.isEmpty(streamUrl)) {
            // Builds base + "/tracks/" + id + "/stream". The base is read through
            // PrefsHelper.getString2 under the key soundcloud_stream_base_url, with a built-in
            // default, so id 123 yields base/tracks/123/stream. The result is stored in streamUrl,
            // so a later change of base does not affect this track, and the built value is
            // parceled.
            streamUrl = PrefsHelper.getString2("soundcloud_stream_base_url", "https://api.soundcloud.com") + "/tracks/" + id + "/stream";
        }
        return streamUrl;
    }

    public String getArtwork500Url() {
        if (TextUtils.isEmpty(artworkUrl)) {
            // Returns an empty string, never null, when no artwork is set.
            return "";
        } else {
            // Swap the large artwork size for the 500x500 one
            if (artworkUrl.contains(ImageSize.LARGE.toString())) {
                // String.replace swaps every occurrence of the large size token for the 500x500
                // one; URLs without the token come back unchanged.
                return artworkUrl.replace(ImageSize.LARGE.toString(), ImageSize.T500X500.toString());
            } else {
                return artworkUrl;
            }
        }
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(duration);
        dest.writeString(streamUrl);
        dest.writeString(artworkUrl);
        dest.writeLong(viewCount);
        dest.writeLong(id);
        dest.writeParcelable(user, flags);
    }

}
