/*
 * One titled group of artists from the "order_artist" part of the artist listing, parcelled as the
 * artist list followed by the title.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineArtistOrderChild implements Parcelable {
    @SerializedName("artists")
    private ArrayList<OnlineArtist> onlineArtist;
    @SerializedName("title")
    private String title;

    protected OnlineArtistOrderChild(Parcel in) {
        // Artists are rebuilt with OnlineArtist.CREATOR, whose own field order governs each
        // element. The title is read last because writeToParcel writes it last.
        onlineArtist = in.createTypedArrayList(OnlineArtist.CREATOR);
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(onlineArtist);
        dest.writeString(title);
    }

    public static final Creator<OnlineArtistOrderChild> CREATOR = new Creator<OnlineArtistOrderChild>() {
        @Override
        public OnlineArtistOrderChild createFromParcel(Parcel in) {
            return new OnlineArtistOrderChild(in);
        }

        @Override
        public OnlineArtistOrderChild[] newArray(int size) {
            return new OnlineArtistOrderChild[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list, so callers that change it change this group.
     */
    public ArrayList<OnlineArtist> getOnlineArtist() {
        return onlineArtist;
    }

    public String getTitle() {
        return title;
    }
}
