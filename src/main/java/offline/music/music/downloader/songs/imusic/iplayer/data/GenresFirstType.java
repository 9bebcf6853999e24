/*
 * Parses a genres response (a code and a data list of GenresFirst) and serves as one row of the
 * home list's multi-type adapter. It is also a Parcelable, and the list inside is written and read
 * through GenresFirst's own parcel methods.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of genres as /sm/genres_list returns it; on the home list it is the "Genres" row.
 */
public class GenresFirstType implements Parcelable, MultiItemEntity {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private ArrayList<GenresFirst> genresList;

    /**
     * Order must match writeToParcel: code, genresList.
     */
    protected GenresFirstType(Parcel in) {
        code = in.readInt();
        // Each element is read by GenresFirst.CREATOR, mirroring writeTypedList below; a null list
        // is written as a marker and read back as null.
        genresList = in.createTypedArrayList(GenresFirst.CREATOR);
    }

    public static final Creator<GenresFirstType> CREATOR = new Creator<GenresFirstType>() {
        @Override
        public GenresFirstType createFromParcel(Parcel in) {
            return new GenresFirstType(in);
        }

        @Override
        public GenresFirstType[] newArray(int size) {
            return new GenresFirstType[size];
        }
    };

    public int getCode() {
        return code;
    }

    public ArrayList<GenresFirst> getGenresList() {
        return genresList;
    }

    @Override
    public int getItemType() {
        // The view type is the hash of the fixed string, so it stays the same across runs and must
        // not collide with another row's type.
        return "Genres".hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeTypedList(genresList);
    }
}
