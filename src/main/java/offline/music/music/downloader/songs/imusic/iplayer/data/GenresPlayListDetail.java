/*
 * Holds one page of a genre playlist response parsed by Gson, whose "data" array of strings lands
 * in videos, and passes it between Android components as a Parcelable. Gson fills the fields by
 * their serialized names, and the Parcel constructor and writeToParcel copy the same six fields in
 * one fixed order.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenresPlayListDetail implements Parcelable{
    @SerializedName("code")
    private int code;
    @SerializedName("page_count")
    private int pageCount;
    @SerializedName("count")
    private int count;
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private ArrayList<String> videos;

    /**
     * Reads in the order writeToParcel writes: code, pageCount, count, coverUrl, title, then
     * videos. A null list written by writeStringList comes back as null.
     */
    protected GenresPlayListDetail(Parcel in) {
        code = in.readInt();
        pageCount = in.readInt();
        count = in.readInt();
        coverUrl = in.readString();
        title = in.readString();
        videos = in.createStringArrayList();
    }

    public static final Creator<GenresPlayListDetail> CREATOR = new Creator<GenresPlayListDetail>() {
        @Override
        public GenresPlayListDetail createFromParcel(Parcel in) {
            return new GenresPlayListDetail(in);
        }

        @Override
        public GenresPlayListDetail[] newArray(int size) {
            return new GenresPlayListDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(pageCount);
        dest.writeInt(count);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeStringList(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<String> getVideos() {
        return videos;
    }
}
