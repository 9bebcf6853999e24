/*
 * Groups artists for a listing: a flat list of recommended artists and a list of titled groups,
 * each an OnlineArtistOrderChild.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnlineArtistOrder implements Parcelable {
    @SerializedName("recommend_artist")
    private ArrayList<OnlineArtist> recommendArtist;
    @SerializedName("order_artist")
    private ArrayList<OnlineArtistOrderChild> orderArtist;

    /**
     * Each element is rebuilt through its own CREATOR, so the element class's parcel order applies
     * inside each list. A null list written by writeTypedList reads back as null.
     */
    protected OnlineArtistOrder(Parcel in) {
        recommendArtist = in.createTypedArrayList(OnlineArtist.CREATOR);
        orderArtist = in.createTypedArrayList(OnlineArtistOrderChild.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Recommended artists must be written before the groups, to match the read order in the
        // constructor.
        dest.writeTypedList(recommendArtist);
        dest.writeTypedList(orderArtist);
    }

    public static final Creator<OnlineArtistOrder> CREATOR = new Creator<OnlineArtistOrder>() {
        @Override
        public OnlineArtistOrder createFromParcel(Parcel in) {
            return new OnlineArtistOrder(in);
        }

        @Override
        public OnlineArtistOrder[] newArray(int size) {
            return new OnlineArtistOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<OnlineArtist> getRecommendArtist() {
        return recommendArtist;
    }

    public ArrayList<OnlineArtistOrderChild> getOrderArtist() {
        return orderArtist;
    }
}
