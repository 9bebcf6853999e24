/*
 * Built-in kinds of local playlist, each parceled as its int value and read back by using that int
 * as an index into values().
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum LocalPlayListType implements Parcelable {
	FAVORITE(0),
	RECENT_PLAY(1),
	CUSTOM(2),
    DOWNLOAD(3);
	private int value;

	LocalPlayListType(int value) {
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

	public static final Creator<LocalPlayListType> CREATOR = new Creator<LocalPlayListType>() {
		@Override
		public LocalPlayListType createFromParcel(Parcel source) {
			// Works only while each constant's value equals its position (0 to 3), so DOWNLOAD
			// writes 3 and reads back as values()[3]; an int outside 0 to 3 throws
			// ArrayIndexOutOfBoundsException.
			return LocalPlayListType.values()[source.readInt()];
		}

		@Override
		public LocalPlayListType[] newArray(int size) {
			return new LocalPlayListType[size];
		}
	};
}
