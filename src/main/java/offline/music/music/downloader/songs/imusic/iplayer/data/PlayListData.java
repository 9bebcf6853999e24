/*
 * Represents one online playlist as an IOnlinePlayList: a title, a service id, a list of video
 * ids, a track count and a cover. Gson fills most fields from JSON, while the three-argument
 * constructor builds local entries such as the custom one in OnlineSecondType. Its address is the
 * service id and its type is LOCAL, and copy and clone both return the result of the superclass's
 * clone.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.dao.OnlinePlayListType;

public class PlayListData extends BaseOnlinePlayList implements Cloneable {
    @SerializedName("title")
    private String title;
    @SerializedName("id")
    private String serviceId;
    @SerializedName("playlist_id")
    private ArrayList<String> videoId;
    @SerializedName("count")
    private int musicCount;
    private String cover;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), which catches CloneNotSupportedException, so this method does not
        // throw it itself.
        return copy();
    }

    public PlayListData() {

    }

    /**
     * Leaves musicCount at 0 and cover at null. A null videoId is allowed and is written to a
     * parcel as a null list.
     */
    public PlayListData(String title, ArrayList<String> videoId, String serviceId) {
        this.title = title;
        this.videoId = videoId;
        this.serviceId = serviceId;
    }

    protected PlayListData(Parcel in) {
        title = in.readString();
        serviceId = in.readString();
        videoId = in.createStringArrayList();
        musicCount = in.readInt();
        cover = in.readString();
    }

    public static final Creator<PlayListData> CREATOR = new Creator<PlayListData>() {
        @Override
        public PlayListData createFromParcel(Parcel in) {
            return new PlayListData(in);
        }

        @Override
        public PlayListData[] newArray(int size) {
            return new PlayListData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(serviceId);
        dest.writeStringList(videoId);
        dest.writeInt(musicCount);
        dest.writeString(cover);
    }

    public String getTitle() {
        return title;
    }

    public String getServiceId() {
        return serviceId;
    }

    @Override
    public String getDisPlayName() {
        return getTitle();
    }

    @Override
    public String getDisPlayCover() {
        return cover;
    }

    @Override
    public void setDisPlayCover(String coverPath) {
        this.cover = coverPath;
    }

    @Override
    public int getMusicCount() {
        return musicCount;
    }

    @Override
    public String getOnlineAddress() {
        return getServiceId();
    }

    @Override
    public OnlinePlayListType getOnlinePlayListType() {
        return OnlinePlayListType.LOCAL;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    // Shallow copy; falls back to this instance when cloning fails
    public PlayListData copy() {
        try {
            // Calls super.clone(), not this class's clone(), so clone() and copy() do not call
            // each other endlessly.
            return (PlayListData) super.clone();
        } catch (ClassCastException | CloneNotSupportedException ex) {
            return this;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
