/*
 * Kinds of music source, each parceled as its int value and read back by using that int as an
 * index into values().
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import android.os.Parcel;
import android.os.Parcelable;

public enum MusicType implements Parcelable {
	LOCAL_MP3(0), SOUND_CLOUD(1),
	YOUTUBE(2), LOCAL_MP4(3);

	private int value;

	MusicType(int value) {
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

	public static final Creator<MusicType> CREATOR = new Creator<MusicType>() {
		@Override
		public MusicType createFromParcel(Parcel source) {
			// This holds only while each value equals the constant's position, so LOCAL_MP4 writes
			// 3 and reads back as values()[3]; any other int throws
			// ArrayIndexOutOfBoundsException.
			return MusicType.values()[source.readInt()];
		}

		@Override
		public MusicType[] newArray(int size) {
			return new MusicType[size];
		}
	};
}
