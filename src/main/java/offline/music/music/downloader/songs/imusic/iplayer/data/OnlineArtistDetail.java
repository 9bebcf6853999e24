/*
 * Holds a paged response made of a status code, a list of strings under "data", a total count, a
 * page total and a message. It is Parcelable, so a fetched page can be passed between components.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineArtistDetail implements Parcelable {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private ArrayList<String> data;
    @SerializedName("count")
    private int count;
    private String message;
    @SerializedName("page_total")
    private int pageTotal;

    /**
     * The parcel order starts with message, unlike the declaration order. writeToParcel follows
     * the same order, and the two must change together.
     */
    protected OnlineArtistDetail(Parcel in) {
        message = in.readString();
        code = in.readInt();
        data = in.createStringArrayList();
        count = in.readInt();
        pageTotal = in.readInt();
    }

    public static final Creator<OnlineArtistDetail> CREATOR = new Creator<OnlineArtistDetail>() {
        @Override
        public OnlineArtistDetail createFromParcel(Parcel in) {
            return new OnlineArtistDetail(in);
        }

        @Override
        public OnlineArtistDetail[] newArray(int size) {
            return new OnlineArtistDetail[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeStringList(data);
        dest.writeInt(count);
        dest.writeInt(pageTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
