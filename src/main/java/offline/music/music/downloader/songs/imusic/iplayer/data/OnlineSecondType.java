/*
 * Models an entry inside a browse section: a title, an image and a list of PlayListData, plus a
 * type that is NORMAL or CUSTOM. Gson fills title, img and the "plist" array, while the String
 * constructor builds entries locally and, for CUSTOM, seeds one placeholder playlist. Parcelling
 * writes title, img, the playlist list and then type, so a custom entry stays custom after a round
 * trip.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import offline.music.music.downloader.songs.imusic.iplayer.R;
import offline.music.music.downloader.songs.imusic.iplayer.util.AppContextHolder;

public class OnlineSecondType implements Parcelable {
    public static final String CUSTOM = "CUSTOM";
    public static final String NORMAL = "NORMAL";
    /**
     * Defaults to NORMAL; type is written to the parcel and restored when unparceled.
     */
    private String type = NORMAL;

    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    @SerializedName("plist")
    private ArrayList<PlayListData> playListData;

    /**
     * Reads title, img, the playlist list, then type, matching writeToParcel.
     */
    public OnlineSecondType(Parcel in) {
        title = in.readString();
        img = in.readString();
        playListData = in.createTypedArrayList(PlayListData.CREATOR);
        type = in.readString();
    }

    /**
     * For CUSTOM, the single PlayListData gets a localized description from resources as its
     * title, a null video list and LOCAL_CUSTOM_SERVICE_ID, so its online address is "-1". The
     * title and img of this entry stay null. This branch reads the string through
     * AppContextHolder.getContext(), so a context must be available at that moment.
     */
    public OnlineSecondType(String type) {
        this.type = type;
        if (isCustom()) {
            ArrayList<PlayListData> playListData = new ArrayList<>();
            PlayListData data = new PlayListData(AppContextHolder.getContext().getString(R.string.customized_music_playlist_des), null,
                    IOnlinePlayList.LOCAL_CUSTOM_SERVICE_ID);
            playListData.add(data);
            setPlayListData(playListData);
        }
    }

    public boolean isCustom() {
        // Compares with the constant first, so a null type gives false instead of throwing.
        return CUSTOM.equals(type);
    }

    public static final Creator<OnlineSecondType> CREATOR = new Creator<OnlineSecondType>() {
        @Override
        public OnlineSecondType createFromParcel(Parcel in) {
            return new OnlineSecondType(in);
        }

        @Override
        public OnlineSecondType[] newArray(int size) {
            return new OnlineSecondType[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setPlayListData(ArrayList<PlayListData> playListData) {
        this.playListData = playListData;
    }

    public ArrayList<PlayListData> getPlayListData() {
        return playListData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeTypedList(playListData);
        dest.writeString(type);
    }
}
