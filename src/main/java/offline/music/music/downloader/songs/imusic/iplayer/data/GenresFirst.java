/*
 * Describes one genre read by Gson (gc_id, name, cover_url) and carried between screens as a
 * Parcelable. The parcel constructor and writeToParcel must keep the same field order, or values
 * land in the wrong fields.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A genre; its id is the gc_id its playlists are listed by.
 */
public class GenresFirst implements Parcelable {
    /**
     * The JSON key gc_id fills this field, so the genre's id is the gc_id value.
     */
    @SerializedName("gc_id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("cover_url")
    private String coverUrl;

    /**
     * Order must match writeToParcel: id, name, coverUrl.
     */
    protected GenresFirst(Parcel in) {
        id = in.readInt();
        name = in.readString();
        coverUrl = in.readString();
    }

    /**
     * Android rebuilds parcelled genres through this; GenresFirstType passes it to
     * createTypedArrayList.
     */
    public static final Creator<GenresFirst> CREATOR = new Creator<GenresFirst>() {
        @Override
        public GenresFirst createFromParcel(Parcel in) {
            return new GenresFirst(in);
        }

        @Override
        public GenresFirst[] newArray(int size) {
            return new GenresFirst[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(coverUrl);
    }
}
