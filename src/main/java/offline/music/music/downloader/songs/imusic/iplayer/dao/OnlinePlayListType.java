/*
 * Kinds of online playlist source, each parceled as its int value and rebuilt by using that int as
 * an index into values().
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum OnlinePlayListType implements Parcelable {
	LOCAL(0),
	YOUTUBE(1),
	SOUND_CLOUD(2),
	YOUTUBE_IMPORT(3),
    LOCAL_BANNER(4),
    GENRES(5),
    ARTIST_SONGS(6);

	private int value;

	OnlinePlayListType(int value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.value);
	}

	public static final Creator<OnlinePlayListType> CREATOR = new Creator<OnlinePlayListType>() {
		@Override
		public OnlinePlayListType createFromParcel(Parcel source) {
			// Each value must stay equal to its declaration position: ARTIST_SONGS writes 6 and
			// reads back as values()[6]. A number past the last constant throws
			// ArrayIndexOutOfBoundsException.
			return values()[source.readInt()];
		}

		@Override
		public OnlinePlayListType[] newArray(int size) {
			return new OnlinePlayListType[size];
		}
	};
}
