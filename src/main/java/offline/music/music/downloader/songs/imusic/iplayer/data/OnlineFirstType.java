/*
 * Models a top-level browse section: a title, a primary title, a line count and a list of
 * OnlineSecondType entries. Gson can build it through the no-argument constructor, and the Parcel
 * constructor and writeToParcel copy title, contents, lineNum and primaryTitle in that order. As a
 * MultiItemEntity it takes its item type from the primary title, so sections with equal primary
 * titles share one item type.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineFirstType implements Parcelable, MultiItemEntity {
    @SerializedName("title")
    private String title;
    @SerializedName("contents")
    private List<OnlineSecondType> contents;
    @SerializedName("line_num")
    private int lineNum;
    @SerializedName("primary_title")
    private String primaryTitle;

    public OnlineFirstType() {

    }

    public OnlineFirstType(Parcel in) {
        title = in.readString();
        // Each entry is rebuilt with OnlineSecondType.CREATOR, which also restores that entry's
        // type field.
        contents = in.createTypedArrayList(OnlineSecondType.CREATOR);
        lineNum = in.readInt();
        primaryTitle = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public List<OnlineSecondType> getContents() {
        return contents;
    }

    public String getPrimaryTitle() {
        return primaryTitle;
    }

    public static final Creator<OnlineFirstType> CREATOR = new Creator<OnlineFirstType>() {
        @Override
        public OnlineFirstType createFromParcel(Parcel in) {
            return new OnlineFirstType(in);
        }

        @Override
        public OnlineFirstType[] newArray(int size) {
            return new OnlineFirstType[size];
        }
    };

    // The item type is derived from the primary title; entries without one count as artists
    @Override
    public int getItemType() {
        // A null primaryTitle and a primaryTitle of "Artists" give the same value, so both fall
        // under one item type.
        if (primaryTitle == null) {
            return "Artists".hashCode();
        }
        return primaryTitle.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(contents);
        dest.writeInt(lineNum);
        dest.writeString(primaryTitle);
    }
}
