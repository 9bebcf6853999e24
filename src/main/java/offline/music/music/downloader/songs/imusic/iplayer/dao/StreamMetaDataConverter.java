/*
 * Turns StreamMetaData into JSON text and back with one shared Gson instance, which Gson allows
 * across threads; null passes through as null in both directions. Music also uses it to carry the
 * metadata through a Parcel.
 */
package offline.music.music.downloader.songs.imusic.iplayer.dao;

import com.android.business.video.StreamMetaData;
import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a song's stream metadata as JSON.
 */
public class StreamMetaDataConverter implements PropertyConverter<StreamMetaData, String> {
	private static final Gson GSON = new Gson();

	@Override
	public StreamMetaData convertToEntityProperty(String databaseValue) {
		return databaseValue == null ? null : GSON.fromJson(databaseValue, StreamMetaData.class);
	}

	@Override
	public String convertToDatabaseValue(StreamMetaData entityProperty) {
		return entityProperty == null ? null : GSON.toJson(entityProperty);
	}
}
