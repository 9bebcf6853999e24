/*
 * Holds a track uploader's name and avatar URL, which Gson parses and which are passed on as a
 * Parcelable. Reading and writing the parcel both use the order userName, then avatarUrl.
 */
package offline.music.music.downloader.songs.imusic.iplayer.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Parcelable, Serializable {
    @SerializedName("username")
    private String userName;
    @SerializedName("avatar_url")
    private String avatarUrl;

    protected User(Parcel in) {
        userName = in.readString();
        avatarUrl = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public String getUserName() {
        // A null or empty name becomes the placeholder "<unknown>", so this getter never returns
        // null.
        return TextUtils.isEmpty(userName) ? "<unknown>" : userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(avatarUrl);
    }
}
